/*
 * Shared Cancel handler for the color picker dialog; its click takes no action of its own on the
 * dialog.
 */
package app.slideshow.editor.ui;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener instance = new NoOpDialogListener();
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultIndex = EffectsHost.DEFAULT_INDEX;
    }
}
