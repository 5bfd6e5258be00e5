/* Stand-in for the StartApp SDK (not on Maven Central; an ad SDK would call its maker's servers): nothing loads, every banner fails. */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    /** No ad to show: returns false, as the SDK does when nothing is loaded. */
    public static boolean showAd(Context context) {
        return false;
    }

    /**
     * No-op; the SDK disables its splash.
     */
    public static void disableSplash() {
    }
}
