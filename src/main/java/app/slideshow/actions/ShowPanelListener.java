/*
 * Retry action that hides the try-again layout, shows the player progress bar and calls initPlayer
 * to set up playback again.
 */
package app.slideshow.actions;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0353;

public final class ShowPanelListener implements View.OnClickListener {
    public final VideoMakerSlideshow0353 activity;

    @Override
    public final void onClick(View view) {
        VideoMakerSlideshow0353 activity = this.activity;
        // 8 is View.GONE and 0 is View.VISIBLE.
        activity.tryAgainLayout.setVisibility(8);
        activity.exoProgressBar.setVisibility(0);
        activity.initPlayer();
    }

    public ShowPanelListener(VideoMakerSlideshow0353 activity) {
        this.activity = activity;
    }
}
