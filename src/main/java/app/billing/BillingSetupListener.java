/*
 * Runs only after billing setup reports 0. It first clears the stored pro flag, then sends the
 * client's existing "inapp" purchases through BillingHelper.handlePurchases so that a matching
 * purchase sets the flag again. If the client's a() check passes, it then requests details for the
 * single fixed item, and SkuDetailsResponseListener receives the answer.
 */
package app.billing;

import c.a.a.a.e_2;
import c.a.a.a.g_2;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.prefs.ProVersionPrefs;

public class BillingSetupListener implements e_2 {
  public final BillingHelper billingHelper;

  public BillingSetupListener(BillingHelper billingHelper) {
    this.billingHelper = billingHelper;
  }

  @Override
  public void b() {
  }

  @Override
  public void a(g_2 billingResult) {
    if (billingResult.a == 0) {
      // The reset has to come before handlePurchases. Otherwise a flag set earlier would remain
      // even when no matching purchase comes back.
      ProVersionPrefs.setProVersion(this.billingHelper.activity, false);
      ProVersionPrefs.isProVersion(this.billingHelper.activity);

      List<Purchase> purchaseList = this.billingHelper.billingClient.b("inapp").a;

      BillingHelper.handlePurchases(this.billingHelper, purchaseList);

      BillingHelper main = this.billingHelper;

      // Get item details from a list of product ids
      if (main.billingClient.a()) {
        final List<String> strings = Arrays.asList(
            "123456789"
        );
        ArrayList<String> skuList = new ArrayList<>(strings);
        c.a.a.a.i skuDetailsParams = new c.a.a.a.i();
        skuDetailsParams.a = "inapp";
        skuDetailsParams.b = skuList;
        main.billingClient.c(skuDetailsParams,
            new SkuDetailsResponseListener(main));
      }
    }
  }
}
