/*
 * Click handler that closes the discard/keep dialog it was built with and leaves the activity
 * running.
 */
package h.a.a.f0.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
  public final DiscardKeepDialog dialog;

  public CancelClickListener(DiscardKeepDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
  }
}
