package app.billing;

import com.android.billingclient.api.SkuDetails;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public class SkuDetailsResponseListener implements com.android.billingclient.api.SkuDetailsResponseListener {

  public SkuDetailsResponseListener(BillingHelper billingHelper) {
  }

  @Override
  public void onSkuDetailsResponse(BillingResult billingResult,
      List<SkuDetails> skuDetailsList) {
    // Process the skuDetails
    if (billingResult.getResponseCode() == 0 && skuDetailsList.size() > 0) {
      skuDetailsList.size();

      for (int i = 0; i < skuDetailsList.size(); i++) {
        String message = "Item: " + i + " : " + skuDetailsList.get(i);
      }
    }
  }
}
