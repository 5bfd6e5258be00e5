/*
 * Handles a reward earned from the rewarded ad by showing a toast, hiding the given layout and
 * setting VideoMakerSlideshow0354.showRemoveWatermark to false.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

public class RewardCallback implements OnUserEarnedRewardListener {

    public final AdsController adManager;
    public final LinearLayout adLayout;

    public RewardCallback(AdsController adManager, LinearLayout adLayout) {
        this.adManager = adManager;
        this.adLayout = adLayout;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        int amount = rewardItem.getAmount();
        String type = rewardItem.getType();
        Toast.makeText(adManager.activity, "Removed WaterMark!", Toast.LENGTH_SHORT).show();
        // FullScreenAdCallback takes the same two steps when the ad fails to show, so both paths
        // end with the watermark option hidden and switched off.
        adLayout.setVisibility(View.GONE);
        VideoMakerSlideshow0354.showRemoveWatermark = false;
    }
}
