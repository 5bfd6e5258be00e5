/*
 * Click handler for one output-size option: it passes 1 to showBorder, then sets the video size to
 * 480 by 850 through setVideoSize.
 */
package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.editor.EditorActivity;

public final class TallPortraitRatioClickListener implements View.OnClickListener {
    public final EditorActivity editor;

    public TallPortraitRatioClickListener(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        EditorActivity activity = this.editor;
        activity.showBorder(1);
        activity.setVideoSize(480, 850);
    }
}
