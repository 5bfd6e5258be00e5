/*
 * Click handler that closes the single-theme panel by setting the editor's singleThemeView to
 * GONE, which also removes it from layout.
 */
package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.editor.EditorActivity;

public final class HideSingleThemePanelClickListener implements View.OnClickListener {
    public final EditorActivity editor;

    public HideSingleThemePanelClickListener(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        this.editor.singleThemeView.setVisibility(View.GONE);
    }
}
