package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.slideshow.SlideshowEditorActivity;

/**
 * Despite its name, this shows the volume control panel.
 */
public final class ShowTimelineListener implements View.OnClickListener {
    private final SlideshowEditorActivity slideshow;

    public ShowTimelineListener(SlideshowEditorActivity context) {
        this.slideshow = context;
    }

    @Override
    public final void onClick(View v) {
        slideshow.volumeControlPanel.setVisibility(View.VISIBLE);
    }
}
