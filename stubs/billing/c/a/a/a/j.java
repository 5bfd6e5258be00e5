/* Stand-in for Google Play Billing 3.x (see com.android.billingclient.api.BillingClient): the library build's obfuscated names (c.a.a.a = com.android.billingclient.api) that the app's callers use, over the same stand-in. */
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/** SkuDetailsResponseListener under its build name: a = onSkuDetailsResponse. */
public interface j extends SkuDetailsResponseListener {
    void a(g_2 billingResult, List<SkuDetails> skuDetailsList);

    @Override
    default void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        a((g_2) billingResult, skuDetailsList);
    }
}
