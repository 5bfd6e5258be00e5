/*
 * Click handler for a dialog button that closes two dialogs: it cancels the dialog whose button
 * was pressed, then dismisses the Dialog it was given when constructed.
 */
package app.slideshow.listeners;

import android.app.Dialog;
import android.content.DialogInterface;

import norvizo.videoeditor.makervideo.editor.EditorActivity;

public class DialogCancelClickListener implements DialogInterface.OnClickListener {
    public final Dialog dialog;

    public DialogCancelClickListener(EditorActivity contextHolder, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Cancel runs first so any cancel listener on the pressed dialog fires before the held
        // Dialog is dismissed.
        dialogInterface.cancel();
        this.dialog.dismiss();
    }
}
