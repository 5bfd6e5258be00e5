/*
 * Copies the secondary editor's fade-out switch state into the static isIsFadeOut flag on
 * VideoMakerSlideshow0370 on every click. Being static, the value persists beyond this activity
 * and is read wherever that class is used.
 */
package app.slideshow.actions;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07.VideoMakerSlideshow0370;

/**
 * Sets the fade-out flag from the fade-out switch.
 */
public final class FadeOutToggleListener2 implements View.OnClickListener {
    public final VideoMakerSlideshow0354 activity;

    public FadeOutToggleListener2(VideoMakerSlideshow0354 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.fadeOutSwitch.isChecked()) {
            VideoMakerSlideshow0370.isIsFadeOut = true;
        } else {
            VideoMakerSlideshow0370.isIsFadeOut = false;
        }
    }
}
