/*
 * Ends the primary editor from a confirmation dialog: a click closes the dialog and then finishes
 * the activity.
 */
package app.slideshow.actions;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0353;

/** Yes button on the exit confirmation dialog: closes the dialog and finishes the editor. */
public final class ConfirmExitListener implements View.OnClickListener {
    public final VideoMakerSlideshow0353 activity;
    public final Dialog dialog;

    public ConfirmExitListener(VideoMakerSlideshow0353 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Activity a = activity;
        Dialog d = dialog;
        // Throws NullPointerException before the dialog is touched if no activity was given.
        Objects.requireNonNull(a);
        // The dialog is dismissed before finish so its window closes while the activity still
        // exists.
        d.dismiss();
        a.finish();
    }
}
