/*
 * Click handler that hides the editor's fadeControlView with GONE. It does the same work as
 * HideOverlayClickListener.
 */
package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.editor.EditorActivity;

public final class HidePanelClickListener implements View.OnClickListener {
    public final EditorActivity editor;

    public HidePanelClickListener(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        this.editor.fadeControlView.setVisibility(View.GONE);
    }
}
