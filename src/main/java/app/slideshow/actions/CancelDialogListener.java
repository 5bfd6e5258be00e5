package app.slideshow.actions;

import android.app.Dialog;
import android.view.View;

/** Cancel icon on the primary editor's exit confirmation dialog. */
public final class CancelDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Only closes the dialog; the editor and playback state are left unchanged.
        dialog.dismiss();
    }
}
