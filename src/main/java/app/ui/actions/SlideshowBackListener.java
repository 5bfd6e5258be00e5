/*
 * Click handler that hands a tap to the back handling of the VideoMakerSlideshow0255 it was built
 * with.
 */
package app.ui.actions;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker01.VideoMakerSlideshow0255;

public final class SlideshowBackListener implements View.OnClickListener {
    public final VideoMakerSlideshow0255 activity;

    public final void onClick(View view) {
        // Whatever onBackPressed does in that activity decides the outcome of the tap.
        this.activity.onBackPressed();
    }

    public SlideshowBackListener(VideoMakerSlideshow0255 videoMakerSlideshow0255) {
        this.activity = videoMakerSlideshow0255;
    }
}
