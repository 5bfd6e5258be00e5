/*
 * Click handler that hides the activity's volume control layout; 8 is View.GONE, so the layout
 * also stops taking up space.
 */
package app.slideshow.actions;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0353;

public final class HideBannerListener implements View.OnClickListener {
    public final VideoMakerSlideshow0353 activity;

    @Override
    public final void onClick(View view) {
        this.activity.volumeControlLayout.setVisibility(8);
    }

    public HideBannerListener(VideoMakerSlideshow0353 activity) {
        this.activity = activity;
    }
}
