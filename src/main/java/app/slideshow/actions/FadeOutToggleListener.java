/*
 * Copies the fade-out switch state into a static flag that the merge step later reads when it
 * picks its audio fade filter.
 */
package app.slideshow.actions;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0353;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07.VideoMakerSlideshow0370;

public final class FadeOutToggleListener implements View.OnClickListener {
    public final VideoMakerSlideshow0353 activity;

    @Override
    public final void onClick(View view) {
        // The switch is read at click time, so the flag follows it after each toggle.
        if (this.activity.fadeOutSwitch.isChecked()) {
            VideoMakerSlideshow0370.isIsFadeOut = true;
        } else {
            VideoMakerSlideshow0370.isIsFadeOut = false;
        }
    }

    public FadeOutToggleListener(VideoMakerSlideshow0353 activity) {
        this.activity = activity;
    }
}
