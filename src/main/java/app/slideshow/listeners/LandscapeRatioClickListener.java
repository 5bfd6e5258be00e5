/*
 * Click handler for one output-size option: it passes 2 to showBorder, then sets the video size to
 * 850 by 480 through setVideoSize.
 */
package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.editor.EditorActivity;

public final class LandscapeRatioClickListener implements View.OnClickListener {
    public final EditorActivity editor;

    public LandscapeRatioClickListener(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        EditorActivity activity = this.editor;
        activity.showBorder(2);
        activity.setVideoSize(850, 480);
    }
}
