/*
 * Retry handler that hides the try-again layout, shows the player progress bar and calls
 * setupPlayer again. The literals 8 and 0 are View.GONE and View.VISIBLE.
 */
package app.slideshow.actions;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

public final class StopMusicClick implements View.OnClickListener {
    public final VideoMakerSlideshow0354 slideshow;

    public StopMusicClick(final VideoMakerSlideshow0354 slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public final void onClick(final View view) {
        final VideoMakerSlideshow0354 slideshow = this.slideshow;
        slideshow.tryAgainLayout.setVisibility(8);
        slideshow.playerProgressBar.setVisibility(0);
        slideshow.setupPlayer();
    }
}
