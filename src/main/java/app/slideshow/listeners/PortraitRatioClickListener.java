package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.editor.VideoEditingActivity;

public final class PortraitRatioClickListener implements View.OnClickListener {
    public final VideoEditingActivity editor;

    public PortraitRatioClickListener(VideoEditingActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        VideoEditingActivity activity = this.editor;
        // Ratio index 6 pairs with a 480 by 720 output size.
        activity.selectRatio(6);
        activity.setVideoSize(480, 720);
    }
}
