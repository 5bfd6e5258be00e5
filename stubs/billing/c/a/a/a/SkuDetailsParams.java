/* Stand-in for Google Play Billing 3.x (see com.android.billingclient.api.BillingClient): the library build's obfuscated names (c.a.a.a = com.android.billingclient.api) that the app's callers use, over the same stand-in. */
package c.a.a.a;

import java.util.List;

/** SkuDetailsParams as the build fills it: a = type, b = product ids. */
public class SkuDetailsParams {
    public String a;
    public List<String> b;
}
