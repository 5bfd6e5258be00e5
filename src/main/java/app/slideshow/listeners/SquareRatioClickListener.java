/*
 * Click handler for one output-size option: it passes 0 to showBorder, then sets the video size to
 * 480 by 480 through setVideoSize.
 */
package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.editor.EditorActivity;

public final class SquareRatioClickListener implements View.OnClickListener {
    public final EditorActivity editor;

    public SquareRatioClickListener(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        EditorActivity activity = this.editor;
        activity.showBorder(0);
        activity.setVideoSize(480, 480);
    }
}
