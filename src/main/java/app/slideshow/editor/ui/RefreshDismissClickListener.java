/*
 * Handles a click by calling notifyDataSetChanged on the EffectsHost and only then dismissing the
 * dialog, the reverse order of DismissRefreshClickListener.
 */
package app.slideshow.editor.ui;

import android.app.Dialog;
import android.view.View;

public class RefreshDismissClickListener implements android.view.View.OnClickListener {

    public final EffectsHost host;
    public final Dialog dialog;

    public RefreshDismissClickListener(EffectsHost host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        host.notifyDataSetChanged();
        dialog.dismiss();
    }
}
