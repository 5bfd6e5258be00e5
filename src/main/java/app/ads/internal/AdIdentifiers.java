package app.ads.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote interface exposing two string values.
 */
public interface AdIdentifiers extends IInterface {
  /**
   * Both getters are remote calls and may throw RemoteException.
   */
  String getFirstString() throws RemoteException;

  String getSecondString() throws RemoteException;
}
