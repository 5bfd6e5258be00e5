/*
 * Hides the editor's volume control view on click. GONE also removes the view from layout, unlike
 * INVISIBLE.
 */
package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.editor.EditorActivity;

public final class HideTimelineListener implements View.OnClickListener {
    private final EditorActivity slideshow;

    public HideTimelineListener(EditorActivity context) {
        this.slideshow = context;
    }

    @Override
    public final void onClick(View v) {
        slideshow.volumeControlView.setVisibility(View.GONE);
    }
}
