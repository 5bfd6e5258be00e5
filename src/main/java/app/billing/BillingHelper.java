/*
 * Keeps the activity and a billing client used for pro-version purchases. handlePurchases walks a
 * purchase list. When a purchase's a() value equals the fixed string, it stores the pro flag for
 * the helper's activity through ProVersionPrefs.
 */
package app.billing;

import android.app.Activity;

import c.a.a.a.c_2;

import com.android.billingclient.api.Purchase;

import app.ads.prefs.ProVersionPrefs;

import java.util.List;

public class BillingHelper {
  /**
   * The constructor does not set this field. Callers must assign it before BillingSetupListener
   * dereferences it.
   */
  public c_2 billingClient;
  public Activity activity;

  public BillingHelper(Activity activity) {
    this.activity = activity;
  }

  public static void handlePurchases(BillingHelper billingHelper, List purchases) {
    for (Purchase purchase : (List<Purchase>) purchases) {
      // Process the result.
      String sku = purchase.a();

      String message = "Item : " + sku;

      if (sku.equals("123456789")) {
        // the purchased item unlocks the pro version
        ProVersionPrefs.setProVersion(billingHelper.activity, true);
        ProVersionPrefs.isProVersion(billingHelper.activity);
      }
    }
  }
}
