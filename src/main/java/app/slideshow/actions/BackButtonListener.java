/*
 * Forwards a click to the primary editor's own back handling, so an on-screen back icon takes the
 * same path as the system back key.
 */
package app.slideshow.actions;

import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0353;

/** Primary editor back button listener. */
public final class BackButtonListener implements View.OnClickListener {
    public final VideoMakerSlideshow0353 activity;

    public BackButtonListener(VideoMakerSlideshow0353 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
