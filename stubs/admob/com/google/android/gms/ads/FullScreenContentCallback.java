/* Stand-in for Google Mobile Ads (play-services-ads, not on Maven Central; an ad SDK would call its maker's servers): every load answers "no ad". */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
