/*
 * Click handler for one output-size option: it passes 5 to showBorder, then sets the video size to
 * 640 by 800 through setVideoSize.
 */
package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.editor.EditorActivity;

public final class StandardLandscapeRatioClickListener implements View.OnClickListener {
    public final EditorActivity editor;

    public StandardLandscapeRatioClickListener(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        EditorActivity activity = this.editor;
        activity.showBorder(5);
        activity.setVideoSize(640, 800);
    }
}
