/*
 * Click handler that starts exportSlideshow on the VideoMakerSlideshow0254 passed to its
 * constructor.
 */
package app.ui.actions;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker01.VideoMakerSlideshow0254;

public final class ExportClickListener implements View.OnClickListener {
    public final VideoMakerSlideshow0254 activity;

    public final void onClick(View view) {
        // This only delegates. Every export step, and its effect on the view, lives in
        // exportSlideshow.
        activity.exportSlideshow();
    }

    public ExportClickListener(VideoMakerSlideshow0254 videoMakerSlideshow0254) {
        this.activity = videoMakerSlideshow0254;
    }
}
