/*
 * Whenever the code is 0, fills the subscription screen's recycler view with a SkuAdapter built
 * from the returned details and the screen's billing client. Unlike SkuDetailsResultListener, it
 * neither checks for an empty list nor finishes the screen.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

import c.a.a.a.g_2;

import java.util.List;

import app.billing.sku.ui.SkuAdapter;

import norvizo.videoeditor.makervideo.avidslideshow008.VideoMakerSlideshow0158;

public class SubsSkuDetailsListener implements c.a.a.a.j {
  public final VideoMakerSlideshow0158 slideshow;

  public SubsSkuDetailsListener(VideoMakerSlideshow0158 slideshow) {
    this.slideshow = slideshow;
  }

  @Override
  public void a(g_2 billingResult, List<SkuDetails> skuDetailsList) {
    if (billingResult.a == 0) {
      skuDetailsList.size();
      SkuAdapter adapterSku =
          new SkuAdapter(this.slideshow, skuDetailsList, this.slideshow.billingClient);
      this.slideshow.recyclerView.setAdapter(adapterSku);
    }
  }
}
