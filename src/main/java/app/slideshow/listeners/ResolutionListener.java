/*
 * Selects the 640 by 480 output size. On click it calls showBorder(4) on the editor, then sets the
 * video size to 640 by 480.
 */
package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.editor.EditorActivity;

public final class ResolutionListener implements View.OnClickListener {
    private final EditorActivity slideshow;

    public ResolutionListener(EditorActivity context) {
        this.slideshow = context;
    }

    @Override
    public final void onClick(View v) {
        EditorActivity context = slideshow;
        context.showBorder(4);
        context.setVideoSize(640, 480);
    }
}
