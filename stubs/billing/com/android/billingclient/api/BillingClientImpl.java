/* Stand-in for Google Play Billing 3.x (see BillingClient): the members of the library build that SkuAdapter's inlined launchBillingFlow reads. */
package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;


public class BillingClientImpl extends c.a.a.a.BillingClientImpl {
    BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        super(context, listener);
    }

    /** The buy intent's answer: the flow starts (0) and ends as BillingClient.buy says. */
    public Bundle buyIntent(SkuDetails sku) {
        buy(sku.getSku());
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", isReady() ? 0 : -1);
        return bundle;
    }
}
