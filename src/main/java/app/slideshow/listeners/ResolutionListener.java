package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.slideshow.SlideshowEditorActivity;

/**
 * Sets the video to 640 by 480 and passes 4 to showFrameBorder.
 */
public final class ResolutionListener implements View.OnClickListener {
    private final SlideshowEditorActivity slideshow;

    public ResolutionListener(SlideshowEditorActivity context) {
        this.slideshow = context;
    }

    @Override
    public final void onClick(View v) {
        SlideshowEditorActivity context = slideshow;
        context.showFrameBorder(4);
        context.setVideoSize(640, 480);
    }
}
