/* Stand-in for the StartApp SDK (not on Maven Central; an ad SDK would call its maker's servers): nothing loads, every banner fails. */
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** An empty banner: the listener hears "failed to receive" (posted, like the SDK's own load). */
public class Banner extends View {
    public Banner(Activity activity) {
        super(activity);
    }

    /** No ad ever loads, so the banner takes no room (a plain View fills a wrap_content parent). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /**
     * Posts failure only; the SDK loads an ad.
     */
    public void setBannerListener(BannerListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
    }
}
