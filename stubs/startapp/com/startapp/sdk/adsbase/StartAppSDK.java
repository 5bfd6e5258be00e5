/* Stand-in for the StartApp SDK (not on Maven Central; an ad SDK would call its maker's servers): nothing loads, every banner fails. */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    /**
     * Ignored here; the SDK initializes.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }
}
