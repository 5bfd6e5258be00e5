/* Stand-in for Google Play Billing 3.x (see com.android.billingclient.api.BillingClient): the library build's obfuscated names (c.a.a.a = com.android.billingclient.api) that the app's callers use, over the same stand-in. */
package c.a.a.a;

/** BillingClient under its other build name. */
public abstract class c_2 extends BillingClient {
    protected c_2(com.android.billingclient.api.PurchasesUpdatedListener listener) {
        super(listener);
    }
}
