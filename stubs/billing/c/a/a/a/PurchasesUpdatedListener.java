/* Stand-in for Google Play Billing 3.x (see com.android.billingclient.api.BillingClient): the library build's obfuscated names (c.a.a.a = com.android.billingclient.api) that the app's callers use, over the same stand-in. */
package c.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdatedListener extends com.android.billingclient.api.PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);

    @Override
    default void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List<Purchase> purchases) {
        onPurchasesUpdated((BillingResult) billingResult, purchases);
    }
}
