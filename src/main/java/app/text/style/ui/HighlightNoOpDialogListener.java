/*
 * Stateless Cancel handler for the highlight colour dialog; pressing Cancel sends no colour
 * anywhere.
 */
package app.text.style.ui;

import android.content.DialogInterface;

public final class HighlightNoOpDialogListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance serves every dialog because it holds no state.
     */
    public static final HighlightNoOpDialogListener instance = new HighlightNoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // cancelling needs no action
        int unused = HighlightFragment.highlightDefault;
    }
}
