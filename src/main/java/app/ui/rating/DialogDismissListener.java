/*
 * Click handler that only dismisses the dialog it was built with, leaving the activity behind it
 * open.
 */
package app.ui.rating;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
