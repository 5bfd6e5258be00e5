/*
 * When onShow fires, removes an item from the shared VideoMakerSlideshow0345.imageItems list, then
 * has VideoMakerSlideshow0255 redraw its adapter and run refreshItems. onHide does nothing.
 */
package app.ui.actions;

import android.annotation.SuppressLint;
import android.view.View;

import app.ui.callback.ViewEventListener;
import norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker01.VideoMakerSlideshow0255;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class EditItemListener implements ViewEventListener {
    public final VideoMakerSlideshow0255 activity;

    public EditItemListener(VideoMakerSlideshow0255 videoMakerSlideshow0255) {
        this.activity = videoMakerSlideshow0255;
    }

    @Override
    public void onShow(View v, int position) {
        // The adapter is notified only after the removal, so it reads the shortened list. The
        // position must be a valid index.
        VideoMakerSlideshow0345.imageItems.remove(position);
        this.activity.photoAdapter.notifyDataSetChanged();
        this.activity.refreshItems();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onHide(View v, int position) {
    }
}
