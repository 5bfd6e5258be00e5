/*
 * Hides the secondary editor's volume control when clicked. GONE also removes the panel's layout
 * space, unlike INVISIBLE, and nothing here shows it again.
 */
package app.slideshow.actions;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

/**
 * Hides the volume panel (secondary editor).
 */
public final class HideBottomPanelListener implements View.OnClickListener {
    public final VideoMakerSlideshow0354 activity;

    public HideBottomPanelListener(VideoMakerSlideshow0354 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.volumeControl.setVisibility(View.GONE);
    }
}
