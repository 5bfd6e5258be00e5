/* Stand-in for the Appnext SDK (not on Maven Central; an ad SDK would call its maker's servers): nothing loads, every load reports an error. */
package com.appnext.banners;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

public class BannerListener {
    public void onError(AppnextError error) {
    }

    public void onAdLoaded(String bannerId, AppnextAdCreativeType creativeType) {
    }

    public void onAdClicked() {
    }

    public void adImpression() {
    }
}
