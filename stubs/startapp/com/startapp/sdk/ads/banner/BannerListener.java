/* Stand-in for the StartApp SDK (not on Maven Central; an ad SDK would call its maker's servers): nothing loads, every banner fails. */
package com.startapp.sdk.ads.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onImpression(View view);

    void onClick(View view);
}
