/*
 * Holds one shared instance of a dialog button listener; it has no fields, so the single INSTANCE
 * can be passed to any number of dialogs.
 */
package app.slideshow.editor.ui;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    public static final EmptyDialogClickListener INSTANCE = new EmptyDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int defaultIndex = EffectsHost.DEFAULT_INDEX;
    }
}
