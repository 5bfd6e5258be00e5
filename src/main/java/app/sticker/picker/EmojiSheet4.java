/*
 * Shows a bottom-sheet dialog with a three-column grid of images, where Glide uses each item's
 * text as the image source. setupDialog inflates the sheet layout, hooks a callback that dismisses
 * the fragment once the sheet is hidden, paints the sheet container white and attaches a fresh
 * adapter. The adapter reads its items from findAssets on overlayFolders entry 10 when it is
 * built. Each view holder installs its own click listener, built from that holder.
 */
package app.sticker.picker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Objects;

import app.ui.model.TextHolder;
import app.ui.callbacks.BitmapListener;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.cvideomaker08.VideoMakerSlideshow0384;

public class EmojiSheet4 extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public final String TAG = "EmojiSheet4";

    /**
     * Returns isAdded, so it stays true from attachment to the activity until removal, even while
     * the sheet is collapsed or off screen.
     */
    public boolean isShown() {
        return isAdded();
    }

    public BitmapListener stickerSource;
    /**
     * Registered on the sheet's BottomSheetBehavior in setupDialog; only the hidden state triggers
     * anything, and slide offsets are ignored.
     */
    public final BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // 5: the sheet has been hidden
            if(newState == 5){
                EmojiSheet4.this.dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    /**
     * setupDialog is marked as restricted to the support library group, so lint flags overriding
     * it; this annotation silences that check.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated without a parent; setContentView below attaches it, and only after that does
        // getParent return the sheet container.
        View contentView = View.inflate(getContext(), R.layout.sheet_emoji, null);
        dialog.setContentView(contentView);
        // The container's layout params must be CoordinatorLayout.LayoutParams or this cast throws
        // ClassCastException; a null or non-bottom-sheet behavior simply gets no callback.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        if (behavior != null && (behavior instanceof BottomSheetBehavior)) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(this.sheetCallback);
        }
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(R.color.white));
        RecyclerView rvEmoji = contentView.findViewById(R.id.rvEmoji);
        // Three columns: for example 10 items lay out as four rows, the last holding one image.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rvEmoji.setLayoutManager(gridLayoutManager);
        rvEmoji.setAdapter(new EmojiAdapter4());
    }

    public class EmojiAdapter4 extends RecyclerView.Adapter {
        public final EmojiSheet4 sheet = EmojiSheet4.this;
        /**
         * Read once when the adapter is constructed, which happens on each setupDialog call.
         */
        public ArrayList<TextHolder> items = VideoMakerSlideshow0384.findAssets(VideoMakerSlideshow0384.overlayFolders.get(10));

        public class EmojiViewHolder4 extends RecyclerView.ViewHolder {
            public final EmojiAdapter4 adapter = EmojiAdapter4.this;
            public ImageView image;

            public EmojiViewHolder4(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.imgSticker);
                itemView.setOnClickListener(new StickerClickListenerI(this));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            EmojiViewHolder4 holder = new EmojiViewHolder4(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false));
            return holder;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only makes EmojiViewHolder4;
            // requireNonNull throws NullPointerException if the fragment has no activity at bind
            // time, and thumbnail(0.1f) shows the same source at a tenth of the size until the
            // full image arrives.
            com.bumptech.glide.Glide.with(Objects.requireNonNull(EmojiSheet4.this.getActivity())).load((items.get(position)).text).thumbnail(0.1f).into(((EmojiViewHolder4) holder).image);
        }
    }
}
