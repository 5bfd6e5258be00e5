/*
 * Calls notifyDataSetChanged on the EffectsHost whenever the attached dialog is dismissed, whether
 * by a button, a cancel or code.
 */
package app.slideshow.editor.ui;

import android.content.DialogInterface;

public class RefreshOnDismissListener implements DialogInterface.OnDismissListener {

    public final EffectsHost host;

    public RefreshOnDismissListener(EffectsHost host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        host.notifyDataSetChanged();
    }
}
