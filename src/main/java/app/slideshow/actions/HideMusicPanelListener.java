/*
 * Sets the primary editor's fade control layout to GONE on click, removing it from layout until
 * another listener makes it visible.
 */
package app.slideshow.actions;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0353;

/**
 * Hides the fade control panel.
 */
public final class HideMusicPanelListener implements View.OnClickListener {
    public final VideoMakerSlideshow0353 activity;

    public HideMusicPanelListener(VideoMakerSlideshow0353 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.fadeControlLayout.setVisibility(View.GONE);
    }
}
