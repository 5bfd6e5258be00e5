/*
 * Receives the item-details answer requested by BillingSetupListener. When the code is 0 and the
 * list is non-empty, it builds one "Item: i : details" string per entry, indexed from 0.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

import c.a.a.a.g_2;

import java.util.List;

public class SkuDetailsResponseListener implements c.a.a.a.j {

  public SkuDetailsResponseListener(BillingHelper billingHelper) {
  }

  @Override
  public void a(g_2 billingResult,
      List<SkuDetails> skuDetailsList) {
    // Process the skuDetails
    if (billingResult.a == 0 && skuDetailsList.size() > 0) {
      skuDetailsList.size();

      for (int i = 0; i < skuDetailsList.size(); i++) {
        String message = "Item: " + i + " : " + skuDetailsList.get(i);
      }
    }
  }
}
