/* Stand-in for Google Play Billing 3.x (see com.android.billingclient.api.BillingClient): the library build's obfuscated names (c.a.a.a = com.android.billingclient.api) that the app's callers use, over the same stand-in. */
package c.a.a.a;

/** AcknowledgePurchaseResponseListener under its build name: a = onAcknowledgePurchaseResponse. */
public interface b_2 extends AcknowledgePurchaseResponseListener {
    void a(g_2 billingResult);

    @Override
    default void onAcknowledgePurchaseResponse(com.android.billingclient.api.BillingResult billingResult) {
        a((g_2) billingResult);
    }
}
