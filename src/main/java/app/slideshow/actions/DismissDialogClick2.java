/*
 * Click listener that closes the dialog passed at construction on any tap of the view it is
 * attached to.
 */
package app.slideshow.actions;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClick2 implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClick2(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
    }
}
