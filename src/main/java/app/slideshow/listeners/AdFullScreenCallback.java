/*
 * Handles the end of a full-screen ad. Whether the ad is dismissed or fails to show, it clears the
 * manager's held ad and its showing flag. It then asks the manager to load a new ad with the
 * stored activity.
 */
package app.slideshow.listeners;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class AdFullScreenCallback extends FullScreenContentCallback {

    public final VideoMakerSlideshow0345.AppOpenAdManager adHolder;
    public final VideoMakerSlideshow0345.SlideshowCallback adLoader;
    public final Activity activity;

    public AdFullScreenCallback(VideoMakerSlideshow0345.AppOpenAdManager adManager, VideoMakerSlideshow0345.SlideshowCallback loadCallback, Activity context) {

        this.adHolder = adManager;
        this.adLoader = loadCallback;
        this.activity = context;
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        adHolder.appOpenAd = null;
        adHolder.isShowingAd = false;

        adHolder.loadAd(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

        adHolder.appOpenAd = null;
        adHolder.isShowingAd = false;

        adError.getMessage();

        adHolder.loadAd(activity);
    }

    /**
     * Nothing changes when the ad appears; the manager's state is reset only when the ad ends or
     * cannot be shown.
     */
    @Override
    public void onAdShowedFullScreenContent() {
    }
}
