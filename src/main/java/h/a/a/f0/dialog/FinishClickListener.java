/*
 * Click handler that finishes the activity held by its dialog, without first dismissing the
 * dialog.
 */
package h.a.a.f0.dialog;

import android.view.View;

public final class FinishClickListener implements View.OnClickListener {
  public final DiscardKeepDialog owner;

  public FinishClickListener(DiscardKeepDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    owner.activity.finish();
  }
}
