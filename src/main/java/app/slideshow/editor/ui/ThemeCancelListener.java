/*
 * Dialog button handler that only cancels the dialog it was clicked in; no theme state changes.
 */
package app.slideshow.editor.ui;

import android.content.DialogInterface;

public class ThemeCancelListener implements DialogInterface.OnClickListener {
    public ThemeCancelListener(ThemeAdapter themeAdapter) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
