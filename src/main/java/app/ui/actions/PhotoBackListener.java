/*
 * Click handler that hands a tap to the back handling of the VideoMakerSlideshow0257 it was built
 * with.
 */
package app.ui.actions;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker01.VideoMakerSlideshow0257;

public final class PhotoBackListener implements View.OnClickListener {
    public final VideoMakerSlideshow0257 activity;

    public final void onClick(View view) {
        // Whatever onBackPressed does in that activity decides the outcome.
        this.activity.onBackPressed();
    }

    public PhotoBackListener(VideoMakerSlideshow0257 videoMakerSlideshow0257) {
        this.activity = videoMakerSlideshow0257;
    }
}
