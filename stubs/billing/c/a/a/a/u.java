/* Stand-in for Google Play Billing 3.x (see BillingClient): the members of the library build that SkuAdapter's inlined launchBillingFlow reads. */
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** The library build's buy-intent request. */
public class u implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final SkuDetails sku;

    /**
     * skuType is ignored here.
     */
    public u(BillingClientImpl client, SkuDetails sku, String skuType) {
        this.client = client;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(sku);
    }
}
