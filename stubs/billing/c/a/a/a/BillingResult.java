/* Stand-in for Google Play Billing 3.x (see com.android.billingclient.api.BillingClient): the library build's obfuscated names (c.a.a.a = com.android.billingclient.api) that the app's callers use, over the same stand-in. */
package c.a.a.a;

/** The results the stand-in hands out: both build names of BillingResult at once. */
public class BillingResult extends g_2 {
}
