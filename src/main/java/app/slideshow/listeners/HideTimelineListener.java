package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.slideshow.SlideshowEditorActivity;

/**
 * Despite its name, this hides the volume control panel.
 */
public final class HideTimelineListener implements View.OnClickListener {
    private final SlideshowEditorActivity slideshow;

    public HideTimelineListener(SlideshowEditorActivity context) {
        this.slideshow = context;
    }

    @Override
    public final void onClick(View v) {
        slideshow.volumeControlPanel.setVisibility(View.GONE);
    }
}
