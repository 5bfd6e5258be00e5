/*
 * Converts an IBinder into a SettingManagerCreatorProxy. It reuses a local object from the same
 * process when one is registered under the creator descriptor.
 */
package app.ads.internal;

import android.os.IBinder;
import android.os.IInterface;

/** Wraps a remote IBinder as a {@link SettingManagerCreatorProxy}, preferring a local implementation. */
public final class SettingManagerConverter implements ObjectConverter {
  public static final SettingManagerConverter INSTANCE = new SettingManagerConverter();

  @Override
  public Object convert(Object remoteObject) {
    // A null input returns null instead of a proxy. Any other non-IBinder input throws
    // ClassCastException on the cast below.
    if (remoteObject == null) {
      return null;
    }
    IInterface localInterface = ((IBinder) remoteObject)
        .queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
    // A local interface of any other type is ignored, and the binder is wrapped in a new proxy.
    return localInterface instanceof SettingManagerCreatorProxy
        ? (SettingManagerCreatorProxy) localInterface
        : new SettingManagerCreatorProxy((IBinder) remoteObject);
  }
}
