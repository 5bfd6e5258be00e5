/*
 * Declares the remote calls a client uses to set up an ad loader. One call supplies an id with
 * loaded and click listeners. Others attach native, view and video options, and register listeners
 * for app events, ad events, impressions, metadata, failures, native ads and custom formats.
 * getInfo returns a LoaderInfo. Each call may throw RemoteException.
 */
package app.ads.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.internal.ads.zzbfi;
import com.google.android.gms.internal.ads.zzbnw;
import com.google.android.gms.internal.ads.zzbtz;

/** Remote interface for configuring an ad loader. */
public interface AdLoaderCreator extends IInterface {
  /**
   * The id and both listeners are passed in one call. The interface itself sets no order among
   * these calls.
   */
  void createAdLoaderWithListeners(String id, RemoteLoadedListener loadedListener,
                                                  RemoteClickListener clickListener) throws RemoteException;
  void setNativeAdOptions(zzbnw options) throws RemoteException;
  void setAdManagerViewOptions(AdManagerAdViewOptions options) throws RemoteException;

  void setPublisherViewOptions(PublisherAdViewOptions options) throws RemoteException;
  void setAppEventListener(
      RemoteAppEventListener listener) throws RemoteException;

  LoaderInfo getInfo() throws RemoteException;

  void setAdListener(RemoteAdListener listener) throws RemoteException;

  void setOnAdImpressionListener(
      RemoteImpressionListener onAdImpressionListener) throws RemoteException;

  void setVideoOptions(zzbtz videoOptions) throws RemoteException;

  void setAdMetadataListener(RemoteAdMetadataListener listener) throws RemoteException;

  void setAdFailedListener(RemoteAdFailedListener listener) throws RemoteException;

  void setNativeAdListener(RemoteNativeAdListener listener) throws RemoteException;

  /**
   * The custom listener is registered together with a zzbfi value in the same call.
   */
  void setCustomListener(
          RemoteCustomListener listener, zzbfi options) throws RemoteException;
}
