/*
 * Click handler that hands a tap to the back handling of the VideoMakerSlideshow0254 it was built
 * with.
 */
package app.ui.actions;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker01.VideoMakerSlideshow0254;

public final class BackClickListener implements View.OnClickListener {
    public final VideoMakerSlideshow0254 activity;

    public final void onClick(View view) {
        // Whatever onBackPressed does in that activity decides the outcome.
        this.activity.onBackPressed();
    }

    public BackClickListener(VideoMakerSlideshow0254 videoMakerSlideshow0254) {
        this.activity = videoMakerSlideshow0254;
    }
}
