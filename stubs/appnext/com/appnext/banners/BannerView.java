/* Stand-in for the Appnext SDK (not on Maven Central; an ad SDK would call its maker's servers): nothing loads, every load reports an error. */
package com.appnext.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.appnext.core.AppnextError;

/** An empty banner: a load reports an error to the listener set by then (posted, as the app sets it after loadAd). */
public class BannerView extends View {
    private BannerListener listener;

    public BannerView(Context context) {
        super(context);
    }

    /** No ad ever loads, so the banner takes no room (a plain View fills a wrap_content parent). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setPlacementId(String placementId) {
    }

    public void setBannerSize(BannerSize size) {
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(BannerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(new AppnextError(AppnextError.NO_ADS));
            }
        });
    }
}
