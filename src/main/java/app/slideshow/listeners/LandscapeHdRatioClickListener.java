/*
 * Click handler for one output-size option: it passes 8 to showBorder, then sets the video size to
 * 800 by 640 through setVideoSize.
 */
package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.editor.EditorActivity;

public final class LandscapeHdRatioClickListener implements View.OnClickListener {
    public final EditorActivity editor;

    public LandscapeHdRatioClickListener(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        EditorActivity activity = this.editor;
        activity.showBorder(8);
        activity.setVideoSize(800, 640);
    }
}
