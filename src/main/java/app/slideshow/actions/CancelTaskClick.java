/*
 * Click listener that cancels the activity's running export task, dismisses the given dialog and
 * finishes the activity, in that order, so the screen closes with the export stopped.
 */
package app.slideshow.actions;

import android.app.Dialog;
import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

public final class CancelTaskClick implements View.OnClickListener {
    public final VideoMakerSlideshow0354 slideshow;
    public final Dialog dialog;

    public CancelTaskClick(final VideoMakerSlideshow0354 slideshow, final Dialog dialog) {
        this.slideshow = slideshow;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final VideoMakerSlideshow0354 slideshow = this.slideshow;
        final Dialog dialog = this.dialog;
        // The true argument allows the task to be interrupted even if it has already started
        // running.
        slideshow.exportTask.cancel(true);
        dialog.dismiss();
        slideshow.finish();
    }
}
