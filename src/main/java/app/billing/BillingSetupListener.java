package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.prefs.ProVersionPrefs;

public class BillingSetupListener implements BillingClientStateListener {
  public final BillingHelper billingHelper;

  public BillingSetupListener(BillingHelper billingHelper) {
    this.billingHelper = billingHelper;
  }

  @Override
  public void onBillingServiceDisconnected() {
  }

  @Override
  public void onBillingSetupFinished(BillingResult billingResult) {
    if (billingResult.getResponseCode() == 0) {
      ProVersionPrefs.setProVersion(this.billingHelper.activity, false);
      ProVersionPrefs.isProVersion(this.billingHelper.activity);

      List<Purchase> purchaseList = this.billingHelper.billingClient.queryPurchases("inapp").getPurchasesList();

      BillingHelper.handlePurchases(this.billingHelper, purchaseList);

      BillingHelper main = this.billingHelper;

      // Get item details from a list of product ids
      if (main.billingClient.isReady()) {
        final List<String> strings = Arrays.asList(
            "123456789"
        );
        ArrayList<String> skuList = new ArrayList<>(strings);
        com.android.billingclient.api.SkuDetailsParams skuDetailsParams =
            com.android.billingclient.api.SkuDetailsParams.newBuilder().setType("inapp").setSkusList(skuList).build();
        main.billingClient.querySkuDetailsAsync(skuDetailsParams,
            new SkuDetailsResponseListener(main));
      }
    }
  }
}
