/*
 * Closes the dialog by cancelling it when its button is pressed; nothing else changes.
 */
package app.slideshow.editor.ui;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(ThemeAdapter owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
