/* Stand-in for Google Play Billing 3.x (see com.android.billingclient.api.BillingClient): the library build's obfuscated names (c.a.a.a = com.android.billingclient.api) that the app's callers use, over the same stand-in. */
package c.a.a.a;

/** The library build's acknowledge time-out: the listener hears SERVICE_TIMEOUT. */
public class s implements Runnable {
    private final AcknowledgePurchaseResponseListener listener;

    public s(AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgePurchaseResponse(o.m);
    }
}
