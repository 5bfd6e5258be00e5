/* Stand-in for Google Play Billing 3.x (see com.android.billingclient.api.BillingClient): the library build's obfuscated names (c.a.a.a = com.android.billingclient.api) that the app's callers use, over the same stand-in. */
package c.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** PurchasesUpdatedListener under its build name: x = onPurchasesUpdated. */
public interface h_2 extends com.android.billingclient.api.PurchasesUpdatedListener {
    void x(g_2 billingResult, List<Purchase> purchases);

    @Override
    default void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List<Purchase> purchases) {
        x((g_2) billingResult, purchases);
    }
}
