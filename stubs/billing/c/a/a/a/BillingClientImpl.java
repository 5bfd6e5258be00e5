/* Stand-in for Google Play Billing 3.x (see com.android.billingclient.api.BillingClient): the library build's obfuscated names (c.a.a.a = com.android.billingclient.api) that the app's callers use, over the same stand-in. */
package c.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/** BillingClientImpl's members that the app's inlined library code reads (launch flow, acknowledge). */
public abstract class BillingClientImpl extends c_2 {
    /** Library version name; flags: h = subscriptions, j/m/n = newer buy-intent APIs, k = acknowledge, o_2 = multi-item, p = pending purchases. */
    public String b = "3.0.3";
    public Handler c_4 = new Handler(Looper.getMainLooper());
    public Context e;
    public boolean h = true, j, k = true, m, n, o_2, p = true;

    protected BillingClientImpl(Context context, com.android.billingclient.api.PurchasesUpdatedListener listener) {
        super(listener);
        this.e = context;
    }

    public boolean a() {
        return isReady();
    }

    /** Tells the purchases listener that the flow failed with this result. */
    public void f(com.android.billingclient.api.BillingResult result) {
        listener.onPurchasesUpdated(result, null);
    }

    /** Runs the task at once; its result is ready when this returns. */
    public <T> Future<T> h(Callable<T> task, long timeoutMs, Runnable onTimeout, Handler handler) {
        // Timeout, onTimeout and handler go unused, where the library submits the task to a
        // background executor.
        FutureTask<T> future = new FutureTask<>(task);
        future.run();
        return future;
    }

    public Handler e() {
        return c_4;
    }

    /** The result when a task could not be queued: the service is gone. */
    public BillingResult g() {
        return o.l;
    }
}
