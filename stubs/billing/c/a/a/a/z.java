/* Stand-in for Google Play Billing 3.x (see BillingClient): the members of the library build that SkuAdapter's inlined launchBillingFlow reads. */
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** The library build's buy-intent request with extra params. */
public class z implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final SkuDetails sku;

    /**
     * apiVersion, skuType, params and extraParams are ignored here.
     */
    public z(BillingClientImpl client, int apiVersion, SkuDetails sku, String skuType, BillingFlowParams params, Bundle extraParams) {
        this.client = client;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(sku);
    }
}
