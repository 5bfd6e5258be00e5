/* Stand-in for Google Play Billing 3.x (see com.android.billingclient.api.BillingClient): the library build's obfuscated names (c.a.a.a = com.android.billingclient.api) that the app's callers use, over the same stand-in. */
package c.a.a.a;

/** AcknowledgePurchaseParams as the build fills it: a = the purchase token. */
public class AcknowledgePurchaseParams {
    public String a;
}
