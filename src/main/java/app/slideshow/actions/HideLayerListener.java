/*
 * Sets the secondary editor's fade control panel to GONE when clicked, dropping it from layout
 * until other code shows it again.
 */
package app.slideshow.actions;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

/**
 * Hides the fade control panel (secondary editor).
 */
public final class HideLayerListener implements View.OnClickListener {
    public final VideoMakerSlideshow0354 activity;

    public HideLayerListener(VideoMakerSlideshow0354 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.fadeControl.setVisibility(View.GONE);
    }
}
