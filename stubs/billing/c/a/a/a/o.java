/* Stand-in for Google Play Billing 3.x (see BillingClient): the members of the library build that SkuAdapter's inlined launchBillingFlow reads. */
package c.a.a.a;

import com.android.billingclient.api.BillingResult;

/** The library build's BillingResults constants. */
public class o {
    public static final c.a.a.a.BillingResult k = r(0);   // OK
    public static final c.a.a.a.BillingResult l = r(-1);  // SERVICE_DISCONNECTED
    public static final c.a.a.a.BillingResult m = r(-3);  // SERVICE_TIMEOUT
    public static final c.a.a.a.BillingResult n = r(-2);  // subscriptions not supported
    public static final c.a.a.a.BillingResult g = r(-2);  // extra params not supported
    public static final c.a.a.a.BillingResult h = r(-2);  // offer id token not supported
    public static final c.a.a.a.BillingResult o = r(-2);  // multi-item purchase not supported

    public static final c.a.a.a.BillingResult i = r(5);   // invalid purchase token
    public static final c.a.a.a.BillingResult b = r(-2);  // acknowledge not supported

    private static c.a.a.a.BillingResult r(int code) {
        return (c.a.a.a.BillingResult) BillingResult.newBuilder().setResponseCode(code).build();
    }
}
