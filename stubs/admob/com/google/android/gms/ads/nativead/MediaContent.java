/* Stand-in for Google Mobile Ads (play-services-ads, not on Maven Central; an ad SDK would call its maker's servers): every load answers "no ad". */
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoController;

public interface MediaContent {
    VideoController getVideoController();
}
