/*
 * Closes the secondary editor's dialog passed at construction when clicked, and changes no other
 * state in the editor.
 */
package app.slideshow.actions;

import android.app.Dialog;
import android.view.View;

/** Dismisses a dialog of the secondary editor. */
public final class DismissDialogListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
