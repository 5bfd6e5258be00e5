/*
 * When billing setup reports 0, passes the client's "inapp" purchase list to the screen's
 * handlePurchases and then launches the billing flow. This order handles existing purchases before
 * a new flow starts.
 */
package app.billing;

import c.a.a.a.e_2;
import c.a.a.a.g_2;

import com.android.billingclient.api.Purchase;

import java.util.List;

import norvizo.videoeditor.makervideo.avidslideshow008.VideoMakerSlideshow0157;

public class PurchaseSetupListener implements e_2 {
  public final VideoMakerSlideshow0157 slideshow;

  public PurchaseSetupListener(VideoMakerSlideshow0157 slideshow) {
    this.slideshow = slideshow;
  }

  @Override
  public void b() {
  }

  @Override
  public void a(g_2 billingResult) {
    if (billingResult.a == 0) {
      List<Purchase> purchaseList = this.slideshow.billingClient.b("inapp").a;
      this.slideshow.handlePurchases(purchaseList);
      VideoMakerSlideshow0157.launchBillingFlow(this.slideshow);
    }
  }
}
