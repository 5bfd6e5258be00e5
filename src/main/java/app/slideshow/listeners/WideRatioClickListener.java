/*
 * Click handler for one output-size option: it passes 7 to showBorder, then sets the video size to
 * 640 by 425 through setVideoSize.
 */
package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.editor.EditorActivity;

public final class WideRatioClickListener implements View.OnClickListener {
    public final EditorActivity editor;

    public WideRatioClickListener(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        EditorActivity activity = this.editor;
        activity.showBorder(7);
        activity.setVideoSize(640, 425);
    }
}
