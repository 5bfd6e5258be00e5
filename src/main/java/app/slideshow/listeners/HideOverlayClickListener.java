/*
 * Click handler that hides the editor's fadeControlView with GONE, so the view takes no layout
 * space until it is shown again.
 */
package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.editor.EditorActivity;

public final class HideOverlayClickListener implements View.OnClickListener {
    public final EditorActivity editor;

    public HideOverlayClickListener(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        this.editor.fadeControlView.setVisibility(View.GONE);
    }
}
