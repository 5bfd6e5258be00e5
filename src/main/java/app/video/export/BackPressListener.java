/*
 * Click listener that forwards any click to the held activity's onBackPressed, so the clicked view
 * acts like the system back key.
 */
package app.video.export;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker09.VideoMakerSlideshow0336;

public final class BackPressListener implements View.OnClickListener {
    public final VideoMakerSlideshow0336 activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public BackPressListener(VideoMakerSlideshow0336 activity) {
        this.activity = activity;
    }
}
