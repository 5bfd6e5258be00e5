package app.slideshow.listeners;

import android.app.Dialog;
import android.app.NotificationManager;
import android.view.View;

import norvizo.videoeditor.makervideo.slideshow.SlideshowApplication;
import norvizo.videoeditor.makervideo.slideshow.SlideshowEditorActivity;

/**
 * Clears the project images and marks finishing, then cancels notification 1001 and closes the
 * activity.
 */
public final class ClearAndExitListener implements View.OnClickListener {

    private final SlideshowEditorActivity slideshow;
    private final Dialog dialog;

    public ClearAndExitListener(SlideshowEditorActivity activity, Dialog dialog) {
        this.slideshow = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        SlideshowEditorActivity a = slideshow;
        Dialog d = dialog;
        d.dismiss();
        a.project.imagePaths.clear();
        // The flag is set before finish so that code reading finishRequested sees it.
        SlideshowApplication.finishRequested = true;
        ((NotificationManager) a.getSystemService("notification")).cancel(1001);
        a.finish();
    }
}
