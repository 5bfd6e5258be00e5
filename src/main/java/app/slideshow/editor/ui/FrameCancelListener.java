/*
 * Dialog button handler that only cancels the dialog it was clicked in; nothing else changes.
 */
package app.slideshow.editor.ui;

import android.content.DialogInterface;

public class FrameCancelListener implements DialogInterface.OnClickListener {
    public FrameCancelListener(ThemeAdapter themeAdapter) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
