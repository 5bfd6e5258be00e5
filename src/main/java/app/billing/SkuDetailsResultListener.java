/*
 * Turns an item-details result into the VideoMakerSlideshow0157 list UI. With code 0 and at least
 * one entry, it sets a SkuAdapter, built from the details and the screen's billing client, on the
 * recycler view. With code 0 and an empty list, it shows "No Items Available" and finishes the
 * screen. Any other code changes nothing.
 */
package app.billing;

import android.widget.Toast;

import c.a.a.a.g_2;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import app.billing.sku.ui.SkuAdapter;

import norvizo.videoeditor.makervideo.avidslideshow008.VideoMakerSlideshow0157;

public class SkuDetailsResultListener implements c.a.a.a.j {
  public final VideoMakerSlideshow0157 slideshow;

  public SkuDetailsResultListener(VideoMakerSlideshow0157 slideshow) {
    this.slideshow = slideshow;
  }

  // Process the result.
  @Override
  public void a(g_2 billingResult, List<SkuDetails> skuDetailsList) {
    if (billingResult.a == 0) {
      if (skuDetailsList.size() > 0) {
        VideoMakerSlideshow0157 main = this.slideshow;
        skuDetailsList.size();
        SkuAdapter adapter =
            new SkuAdapter(main, skuDetailsList, main.billingClient);
        main.recyclerView.setAdapter(adapter);
      } else {
        skuDetailsList.size();
        Toast.makeText(this.slideshow, "No Items Available", Toast.LENGTH_SHORT).show();
        this.slideshow.finish();
      }
    }
  }
}
