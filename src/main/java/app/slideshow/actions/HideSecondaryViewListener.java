/*
 * Hides the activity's volumeControl view on click; the value 8 is View.GONE, so the view takes no
 * space.
 */
package app.slideshow.actions;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

public final class HideSecondaryViewListener implements View.OnClickListener {
    public final VideoMakerSlideshow0354 activity;

    @Override
    public final void onClick(View view) {
        this.activity.volumeControl.setVisibility(8);
    }

    public HideSecondaryViewListener(VideoMakerSlideshow0354 activity) {
        this.activity = activity;
    }
}
