/*
 * Copies the primary editor's fade-in switch state into the static isFadeIn flag on
 * VideoMakerSlideshow0370 on each click. The flag is shared process-wide, so the secondary
 * editor's listener writes the same field.
 */
package app.slideshow.actions;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0353;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07.VideoMakerSlideshow0370;

/**
 * Sets the fade-in flag from the fade-in switch.
 */
public final class FadeInToggleListener implements View.OnClickListener {
    public final VideoMakerSlideshow0353 activity;

    public FadeInToggleListener(VideoMakerSlideshow0353 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.fadeInSwitch.isChecked()) {
            VideoMakerSlideshow0370.isFadeIn = true;
        } else {
            VideoMakerSlideshow0370.isFadeIn = false;
        }
    }
}
