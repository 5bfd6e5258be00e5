/*
 * Click listener that forwards a tap on its view to the held activity's onBackPressed, so the
 * button acts like the system back key.
 */
package app.slideshow.actions;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0355;

public final class BackPressClick implements View.OnClickListener {
    public final VideoMakerSlideshow0355 activity;

    public BackPressClick(final VideoMakerSlideshow0355 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.onBackPressed();
    }
}
