/*
 * Forwards a dialog cancel event to an overlay by calling its zzb method.
 */
package app.ads.internal;

import android.content.DialogInterface;

import com.google.android.gms.ads.internal.overlay.zzl;

/** Cancel listener that notifies the ad overlay. */
public final class OverlayCancelListener implements DialogInterface.OnCancelListener {
  public final zzl overlay;

  public OverlayCancelListener(zzl adOverlay) {
    overlay = adOverlay;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    zzl adOverlay = overlay;
    // A null overlay turns cancel into a no-op rather than a NullPointerException. The dialog
    // argument is not used.
    if (adOverlay != null) {
      adOverlay.zzb();
    }
  }
}
