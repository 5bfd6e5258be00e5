/*
 * Handles a click by dismissing the dialog it holds and then calling notifyDataSetChanged on the
 * EffectsHost, so the refresh follows the close.
 */
package app.slideshow.editor.ui;

import android.app.Dialog;
import android.view.View;

public class DismissRefreshClickListener implements android.view.View.OnClickListener {

    public final EffectsHost host;
    public final Dialog dialog;

    public DismissRefreshClickListener(EffectsHost host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
        host.notifyDataSetChanged();
    }
}
