/* Stand-in for Google Play Billing 3.x (see BillingClient): the members of the library build that SkuAdapter's inlined launchBillingFlow reads. */
package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class BillingClientImpl extends BillingClient {
    /** Library version name; flags: h = subscriptions, j/k/m/n = newer buy-intent APIs, o_2 = multi-item, p = pending purchases. */
    public String b = "3.0.3";
    public Handler c_4 = new Handler(Looper.getMainLooper());
    public Context e;
    public boolean h = true, j, k, m, n, o_2, p = true;

    BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        super(listener);
        this.e = context;
    }

    public boolean a() {
        return isReady();
    }

    /** Tells the purchases listener that the flow failed with this result. */
    public void f(BillingResult result) {
        listener.onPurchasesUpdated(result, null);
    }

    /** Runs the task at once; its result is ready when this returns. */
    public <T> Future<T> h(Callable<T> task, long timeoutMs, Runnable onTimeout, Handler handler) {
        FutureTask<T> future = new FutureTask<>(task);
        future.run();
        return future;
    }

    /** The buy intent's answer: the flow starts (0) and ends as BillingClient.buy says. */
    public Bundle buyIntent(SkuDetails sku) {
        buy(sku.getSku());
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", isReady() ? 0 : -1);
        return bundle;
    }
}
