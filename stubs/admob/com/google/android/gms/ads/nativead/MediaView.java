/* Stand-in for Google Mobile Ads (play-services-ads, not on Maven Central; an ad SDK would call its maker's servers): every load answers "no ad". */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The content is ignored, so the view stays empty.
     */
    public void setMediaContent(MediaContent content) {
    }
}
