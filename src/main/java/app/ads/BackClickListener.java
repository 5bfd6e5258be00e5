/*
 * Click handler that, when its slideshow's context is a VideoMakerSlideshow0122 screen, finishes
 * that screen and then asks it to open the activity stored in its own field.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow004.VideoMakerSlideshow0120;
import norvizo.videoeditor.makervideo.avidslideshow004.VideoMakerSlideshow0122;

public class BackClickListener implements View.OnClickListener {

    public final VideoMakerSlideshow0120 slideshow;

    public BackClickListener(VideoMakerSlideshow0120 slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public void onClick(View view) {
        // A null context casts without error, and the null check below then skips everything.
        Activity activity = (Activity) slideshow.context;
        if (activity != null) {
            if (activity instanceof VideoMakerSlideshow0122) {
                VideoMakerSlideshow0122 screen = (VideoMakerSlideshow0122) activity;
                screen.finish();
                screen.openActivity(screen.activity, null, null);
            }
        }
    }
}
