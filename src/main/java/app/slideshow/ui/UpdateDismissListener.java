package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

/**
 * The update prompt's cancel: closes the prompt only.
 */
public class UpdateDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public UpdateDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
