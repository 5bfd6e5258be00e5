/*
 * Click handler that passes a tap to the activity's onBackPressed, so the on-screen control acts
 * like system back.
 */
package app.slideshow.ui;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow010.VideoMakerSlideshow0178;

public final class BackClickListener implements View.OnClickListener {
    public final VideoMakerSlideshow0178 activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public BackClickListener(VideoMakerSlideshow0178 activity) {
        this.activity = activity;
    }
}
