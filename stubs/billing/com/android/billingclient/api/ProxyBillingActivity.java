/* Stand-in for Google Play Billing 3.x (see BillingClient): the members of the library build that SkuAdapter's inlined launchBillingFlow reads. */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/** The Play purchase screen's host: here the flow's end is delivered by BillingClientImpl.buyIntent, so it just closes. */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes at once, unlike the library's purchase screen.
        finish();
    }
}
