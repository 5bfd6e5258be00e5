/*
 * Click handler that closes the dialog passed to its constructor. It starts no screen and leaves
 * the activity as it was.
 */
package h.ui;

import android.app.Dialog;
import android.view.View;

import norvizo.videoeditor.makervideo.HomeActivity;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View clickedView) {
        Dialog currentDialog = this.dialog;
        int noVal = HomeActivity.NO_VALUE;
        currentDialog.dismiss();
    }

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

}
