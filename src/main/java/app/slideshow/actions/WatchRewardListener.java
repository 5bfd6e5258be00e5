/*
 * Opens a two-button dialog where "save now" only closes it. "Watch" closes it, pauses the music
 * player and shows the loaded rewarded ad, with callbacks that receive the ad helper and the
 * remove-watermark view.
 */
package app.slideshow.actions;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads.AdsController;
import app.ads.FullScreenAdCallback;
import app.ads.RewardCallback;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

public class WatchRewardListener implements View.OnClickListener {
    public final VideoMakerSlideshow0354 activity;

    public WatchRewardListener(VideoMakerSlideshow0354 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Create and show the dialog
        Dialog dialog = new Dialog(activity.activity);
        dialog.setContentView(R.layout.view_videophoto_0021);

        dialog.findViewById(R.id.buttonWatch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first so the dialog is not left open behind the full-screen ad.
                dialog.dismiss();
                MediaPlayer mediaPlayer = activity.musicPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }

                AdsController adHelper = activity.adHelper;
                // When the helper or its loaded ad is null, no ad is shown and the click only
                // closes the dialog and pauses the music.
                if (adHelper != null) {
                    LinearLayout removeWatermarkView = activity.removeWatermarkView;
                    RewardedAd rewardedAd = adHelper.rewardedAd;
                    if (rewardedAd != null) {
                        // Set the content callback on the loaded rewarded ad and show it
                        rewardedAd.setFullScreenContentCallback(new FullScreenAdCallback(adHelper, removeWatermarkView));
                        Activity adActivity = adHelper.activity;
                        // The ad is shown from the helper's activity rather than from this dialog.
                        adHelper.rewardedAd.show(adActivity, new RewardCallback(adHelper, removeWatermarkView));
                    }
                }
            }
        });

        dialog.findViewById(R.id.buttonSaveNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
