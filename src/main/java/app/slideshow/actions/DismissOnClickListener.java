/*
 * Click handler that dismisses the dialog given at construction and does nothing else on any
 * click.
 */
package app.slideshow.actions;

import android.app.Dialog;
import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissOnClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
