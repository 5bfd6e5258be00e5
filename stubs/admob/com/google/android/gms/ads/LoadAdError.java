/* Stand-in for Google Mobile Ads (play-services-ads, not on Maven Central; an ad SDK would call its maker's servers): every load answers "no ad". */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** Code 3 = no fill: the answer of every load here. */
    static final LoadAdError NO_FILL = new LoadAdError(3, "No fill", "stand-in");

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
