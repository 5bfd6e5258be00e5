/* Stand-in for Google Play Billing 3.x (see com.android.billingclient.api.BillingClient): the library build's obfuscated names (c.a.a.a = com.android.billingclient.api) that the app's callers use, over the same stand-in. */
package c.a.a.a;

import com.android.billingclient.api.Purchase;

/** BillingClient under its build name: a = isReady, b = queryPurchases, c = querySkuDetailsAsync, d = startConnection. */
public abstract class BillingClient extends com.android.billingclient.api.BillingClient {
    protected BillingClient(com.android.billingclient.api.PurchasesUpdatedListener listener) {
        super(listener);
    }

    public boolean a() {
        return isReady();
    }

    public Purchase.PurchasesResult b(String skuType) {
        return queryPurchases(skuType);
    }

    public void c(SkuDetailsParams params, j listener) {
        querySkuDetailsAsync(com.android.billingclient.api.SkuDetailsParams.newBuilder().setType(params.a).setSkusList(params.b).build(), listener);
    }

    public void d(e_2 listener) {
        startConnection(listener);
    }
}
