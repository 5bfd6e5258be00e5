/*
 * Routes a click to the secondary editor's onBackPressed, so an on-screen back control behaves
 * exactly like the system back key.
 */
package app.slideshow.actions;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

/** Secondary editor back button listener. */
public final class BackPressListener implements View.OnClickListener {
    public final VideoMakerSlideshow0354 activity;

    public BackPressListener(VideoMakerSlideshow0354 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
