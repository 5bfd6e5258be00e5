/*
 * Shows a bottom sheet with a three-column grid of sticker images, whose paths come from overlay
 * folder index 5 through VideoMakerSlideshow0384.findAssets. setupDialog builds the view and
 * installs a StickerAdapterD. Each cell's StickerClickListenerD decodes the tapped path, passes
 * the bitmap to listener, and then dismisses this fragment.
 */
package app.sticker.picker;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Objects;

import app.ui.model.TextHolder;
import app.ui.callbacks.BitmapListener;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.cvideomaker08.VideoMakerSlideshow0384;

public class StickerDialogD extends BottomSheetDialogFragment {
    public final String TAG = "StickerDialogD";

    /**
     * True while the fragment is added to an activity; it does not check whether the sheet is
     * actually on screen.
     */
    public boolean isShown() {
        return isAdded();
    }


    /**
     * Dismisses the fragment once the sheet is swiped into the hidden state, so the fragment goes
     * away with the sheet; slide progress is ignored.
     */
    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    /**
     * Receives the tapped sticker's bitmap and must be set before a tap; when it is null, a tap
     * only closes the sheet.
     */
    public BitmapListener listener;

    public StickerDialogD() {
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View view = View.inflate(getContext(), R.layout.view_videophoto_0033, null);
        dialog.setContentView(view);

        // Must come after setContentView, because only then is the parent the sheet container
        // whose CoordinatorLayout params carry the bottom sheet behavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(bottomSheetCallback);
        }

        ((View) view.getParent()).setBackgroundColor(getResources().getColor(R.color.white));


        RecyclerView rvEmoji = view.findViewById(R.id.rvEmoji);
        // Three columns per row, so for example 7 stickers fill rows of 3, 3 and 1.
        rvEmoji.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvEmoji.setAdapter(new StickerAdapterD());

    }

    public class StickerAdapterD extends RecyclerView.Adapter<StickerAdapterD.StickerViewHolderD> {

        public final StickerDialogD dialog = StickerDialogD.this;
        public ArrayList<TextHolder> stickers;

        public StickerAdapterD() {
            // The sticker list is read once, when the adapter is built; its size drives
            // getItemCount and its paths feed both binding and clicks.
            stickers = VideoMakerSlideshow0384.findAssets(VideoMakerSlideshow0384.overlayFolders.get(5));

        }


        @Override
        public StickerViewHolderD onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StickerViewHolderD(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.view_videophoto_0058, parent, false));
        }

        public class StickerViewHolderD extends RecyclerView.ViewHolder {

            public final StickerAdapterD adapter;
            public ImageView imageView;

            public StickerViewHolderD(View view) {
                super(view);
                adapter = StickerAdapterD.this;
                imageView = view.findViewById(R.id.imgSticker);
                // The listener is attached once per holder, not on each bind, so it looks up the
                // adapter position at tap time instead of capturing a position that recycling
                // could make stale.
                view.setOnClickListener(new StickerClickListenerD(this));
            }

        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }

        @Override
        public void onBindViewHolder(StickerViewHolderD holder, int position) {
            FragmentActivity activity = StickerDialogD.this.getActivity();
            // Throws if the fragment has been detached, since Glide ties the load to a live
            // activity.
            Objects.requireNonNull(activity);
            // thumbnail(0.1f) shows a copy at a tenth of the target size while the full image
            // loads.
            com.bumptech.glide.Glide.with(activity).load(stickers.get(position).text).thumbnail(0.1f).into(holder.imageView);
        }
    }

}
