/* Stand-in for Google Play Billing 3.x (see BillingClient): the members of the library build that SkuAdapter's inlined launchBillingFlow reads. */
package c.a.a.a;

import com.android.billingclient.api.BillingResult;

/** The library build's BillingResults constants. */
public class o {
    public static final BillingResult k = r(0);   // OK
    public static final BillingResult l = r(-1);  // SERVICE_DISCONNECTED
    public static final BillingResult m = r(-3);  // SERVICE_TIMEOUT
    public static final BillingResult n = r(-2);  // subscriptions not supported
    public static final BillingResult g = r(-2);  // extra params not supported
    public static final BillingResult h = r(-2);  // offer id token not supported
    public static final BillingResult o = r(-2);  // multi-item purchase not supported

    private static BillingResult r(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }
}
