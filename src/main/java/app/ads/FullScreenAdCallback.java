/*
 * Reacts to the lifecycle of a rewarded full-screen ad owned by AdsController. If the ad fails to
 * show, the app still hides the watermark-removal layout and clears
 * VideoMakerSlideshow0354.showRemoveWatermark, the same outcome as earning the reward. If the ad
 * is dismissed, it reloads a new one.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

public class FullScreenAdCallback extends FullScreenContentCallback {

    public final AdsController adManager;
    public final LinearLayout adLayout;

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        adManager.rewardedAd = null;
        Toast.makeText(adManager.activity, "No video, Removed WaterMark!", Toast.LENGTH_SHORT).show();
        adLayout.setVisibility(View.GONE);
        VideoMakerSlideshow0354.showRemoveWatermark = false;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A rewarded ad object can be shown only once, so the field is cleared before a fresh load
        // is requested.
        adManager.rewardedAd = null;
        adManager.loadRewardedAd();
    }

    public FullScreenAdCallback(AdsController adManager, LinearLayout adLayout) {
        this.adManager = adManager;
        this.adLayout = adLayout;
    }
}
