package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.editor.VideoEditingActivity;

public final class WideRatioClickListener implements View.OnClickListener {
    public final VideoEditingActivity editor;

    public WideRatioClickListener(VideoEditingActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        VideoEditingActivity activity = this.editor;
        // Ratio index 7 pairs with a 640 by 425 output size.
        activity.selectRatio(7);
        activity.setVideoSize(640, 425);
    }
}
