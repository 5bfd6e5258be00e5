/*
 * Copies the secondary editor's fade-in switch state into the static isFadeIn flag on
 * VideoMakerSlideshow0370 on each click. This is the same process-wide field the primary editor's
 * listener sets, so the last click wins.
 */
package app.slideshow.actions;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07.VideoMakerSlideshow0370;

/**
 * Sets the fade-in flag from the fade-in switch (secondary editor).
 */
public final class FadeInToggleSecondaryListener implements View.OnClickListener {
    public final VideoMakerSlideshow0354 activity;

    public FadeInToggleSecondaryListener(VideoMakerSlideshow0354 activity) {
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
