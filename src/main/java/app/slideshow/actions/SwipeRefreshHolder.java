package app.slideshow.actions;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0352;

/**
 * Keeps a slideshow reference for handling swipe-to-refresh.
 */
public final class SwipeRefreshHolder implements SwipeRefreshLayout.h_2 {
    public final VideoMakerSlideshow0352 slideshow;

    public SwipeRefreshHolder(final VideoMakerSlideshow0352 slideshow) {
        this.slideshow = slideshow;
    }
}
