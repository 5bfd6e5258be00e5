package app.billing;

import android.widget.Toast;

import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import app.billing.sku.ui.SkuAdapter;

import norvizo.videoeditor.makervideo.avidslideshow008.VideoMakerSlideshow0157;

public class SkuDetailsResultListener implements com.android.billingclient.api.SkuDetailsResponseListener {
  public final VideoMakerSlideshow0157 slideshow;

  public SkuDetailsResultListener(VideoMakerSlideshow0157 slideshow) {
    this.slideshow = slideshow;
  }

  // Process the result.
  @Override
  public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
    if (billingResult.getResponseCode() == 0) {
      if (skuDetailsList.size() > 0) {
        VideoMakerSlideshow0157 main = this.slideshow;
        skuDetailsList.size();
        SkuAdapter adapter =
            new SkuAdapter(main, skuDetailsList, main.billingClient);
        main.productRecycler.setAdapter(adapter);
      } else {
        skuDetailsList.size();
        Toast.makeText(this.slideshow, "No Items Available", Toast.LENGTH_SHORT).show();
        this.slideshow.finish();
      }
    }
  }
}
