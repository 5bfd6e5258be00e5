/*
 * Sets the editor's volume control view to GONE on click, so it stops taking layout space until it
 * is shown again.
 */
package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.editor.EditorActivity;

public final class HideTimelinePanelListener implements View.OnClickListener {
    private final EditorActivity slideshow;

    public HideTimelinePanelListener(EditorActivity context) {
        this.slideshow = context;
    }

    @Override
    public final void onClick(View v) {
        slideshow.volumeControlView.setVisibility(View.GONE);
    }
}
