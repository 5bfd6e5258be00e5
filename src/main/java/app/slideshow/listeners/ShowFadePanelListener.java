/*
 * Makes the editor's fade control view visible on click, leaving every other view as it is.
 */
package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.editor.EditorActivity;

public final class ShowFadePanelListener implements View.OnClickListener {
    private final EditorActivity slideshow;
    public ShowFadePanelListener(EditorActivity context) {
        this.slideshow = context;
    }

    @Override
    public final void onClick(View v) {
        slideshow.fadeControlView.setVisibility(View.VISIBLE);
    }
}
