package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.slideshow.SlideshowEditorActivity;

/**
 * Hides the volume control panel; it does the same thing as HideTimelineListener.
 */
public final class HideTimelinePanelListener implements View.OnClickListener {
    private final SlideshowEditorActivity slideshow;

    public HideTimelinePanelListener(SlideshowEditorActivity context) {
        this.slideshow = context;
    }

    @Override
    public final void onClick(View v) {
        slideshow.volumeControlPanel.setVisibility(View.GONE);
    }
}
