package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.slideshow.SlideshowEditorActivity;

/**
 * Shows the fade control panel.
 */
public final class ShowFadePanelListener implements View.OnClickListener {
    private final SlideshowEditorActivity slideshow;
    public ShowFadePanelListener(SlideshowEditorActivity context) {
        this.slideshow = context;
    }

    @Override
    public final void onClick(View v) {
        slideshow.fadeControlPanel.setVisibility(View.VISIBLE);
    }
}
