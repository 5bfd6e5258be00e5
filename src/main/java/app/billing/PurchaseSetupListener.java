package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.Purchase;

import java.util.List;

import norvizo.videoeditor.makervideo.avidslideshow008.VideoMakerSlideshow0157;

public class PurchaseSetupListener implements BillingClientStateListener {
  public final VideoMakerSlideshow0157 slideshow;

  public PurchaseSetupListener(VideoMakerSlideshow0157 slideshow) {
    this.slideshow = slideshow;
  }

  @Override
  public void onBillingServiceDisconnected() {
  }

  @Override
  public void onBillingSetupFinished(BillingResult billingResult) {
    if (billingResult.getResponseCode() == 0) {
      List<Purchase> purchaseList = this.slideshow.billingClient.queryPurchases("inapp").getPurchasesList();
      this.slideshow.handlePurchases(purchaseList);
      VideoMakerSlideshow0157.launchBillingFlow(this.slideshow);
    }
  }
}
