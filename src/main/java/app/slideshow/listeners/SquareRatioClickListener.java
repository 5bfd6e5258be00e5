package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.editor.VideoEditingActivity;

public final class SquareRatioClickListener implements View.OnClickListener {
    public final VideoEditingActivity editor;

    public SquareRatioClickListener(VideoEditingActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        VideoEditingActivity activity = this.editor;
        // Ratio index 0 pairs with a 480 by 480 output size.
        activity.selectRatio(0);
        activity.setVideoSize(480, 480);
    }
}
