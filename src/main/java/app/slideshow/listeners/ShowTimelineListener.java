/*
 * Shows the editor's volume control view on click, the counterpart of the listeners that set it to
 * GONE.
 */
package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.editor.EditorActivity;

public final class ShowTimelineListener implements View.OnClickListener {
    private final EditorActivity slideshow;

    public ShowTimelineListener(EditorActivity context) {
        this.slideshow = context;
    }

    @Override
    public final void onClick(View v) {
        slideshow.volumeControlView.setVisibility(View.VISIBLE);
    }
}
