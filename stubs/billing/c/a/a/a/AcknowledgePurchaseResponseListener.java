/* Stand-in for Google Play Billing 3.x (see com.android.billingclient.api.BillingClient): the library build's obfuscated names (c.a.a.a = com.android.billingclient.api) that the app's callers use, over the same stand-in. */
package c.a.a.a;

public interface AcknowledgePurchaseResponseListener extends com.android.billingclient.api.AcknowledgePurchaseResponseListener {
}
