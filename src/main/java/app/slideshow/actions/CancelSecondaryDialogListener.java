/*
 * Closes the secondary editor's dialog it was built with on click; nothing else in the editor is
 * changed, so the editor stays open.
 */
package app.slideshow.actions;

import android.app.Dialog;
import android.view.View;

/** Dismisses a dialog of the secondary editor. */
public final class CancelSecondaryDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelSecondaryDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
