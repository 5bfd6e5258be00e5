/* Stand-in for Google Play Billing 3.x (see com.android.billingclient.api.BillingClient): the library build's obfuscated names (c.a.a.a = com.android.billingclient.api) that the app's callers use, over the same stand-in. */
package c.a.a.a;

import com.android.billingclient.api.BillingClientStateListener;

/** BillingClientStateListener under its build names: a = onBillingSetupFinished, b = onBillingServiceDisconnected. */
public interface e_2 extends BillingClientStateListener {
    void a(g_2 billingResult);

    void b();

    @Override
    default void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
        a((g_2) billingResult);
    }

    @Override
    default void onBillingServiceDisconnected() {
        b();
    }
}
