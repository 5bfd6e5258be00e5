/*
 * Shows a horizontal strip of stickers read from overlayFolders entry 12 and relays the chosen
 * sticker's text to stickerCallback. onCreateView builds the list and a StickerAdapter with this
 * fragment as its select listener, so taps come back through onStickerSelected.
 */
package h.a.a.f0.e.sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.marker.MarkerTypeB;
import app.ui.model.TextHolder;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.cvideomaker08.VideoMakerSlideshow0384;

public class StickerPage2 extends Fragment implements StickerAdapter.StickerSelectListener {
    public ArrayList<TextHolder> stickers;
    public MarkerTypeB stickerCallback;
    public RecyclerView stickerList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        View rootView = inflater.inflate(R.layout.fragment_sticker_list, container, false);
        View listView = rootView.findViewById(R.id.recyclerSticker);
        this.stickerList = (RecyclerView) listView;
        getActivity();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the stickers scroll sideways in a
        // single row.
        this.stickerList.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        this.stickers = VideoMakerSlideshow0384.findAssets(VideoMakerSlideshow0384.overlayFolders.get(12));
        RecyclerView recyclerView = this.stickerList;
        FragmentActivity context = this.getActivity();
        // The adapter keeps this same list and uses the activity as its Glide context.
        recyclerView.setAdapter(new StickerAdapter(this.stickers, context, this));
        return rootView;
    }

    /**
     * stickerCallback must be a non-null StickerPagerAdapter before any tap arrives: null throws
     * NullPointerException and any other type throws ClassCastException.
     */
    @Override
    public void onStickerSelected(String sticker) {
        ((StickerPagerAdapter) this.stickerCallback).selectSticker(sticker);
    }
}
