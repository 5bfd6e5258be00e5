/*
 * Closes the dialog it was built with when its view is clicked; it keeps no other state and leaves
 * the editor open.
 */
package app.slideshow.actions;

import android.app.Dialog;
import android.view.View;

/** Dismisses a dialog of the primary editor. */
public final class CancelPrimaryDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelPrimaryDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
