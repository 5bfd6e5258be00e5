/*
 * Click listener that hides the slideshow's fade control layout when tapped.
 */
package app.slideshow.actions;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0353;

public final class HideViewClick implements View.OnClickListener {
    public final VideoMakerSlideshow0353 slideshow;

    public HideViewClick(final VideoMakerSlideshow0353 slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public final void onClick(final View view) {
        // The literal 8 equals View.GONE, so the layout is hidden and no longer takes space in its
        // parent.
        this.slideshow.fadeControlLayout.setVisibility(8);
    }
}
