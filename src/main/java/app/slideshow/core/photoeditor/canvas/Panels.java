package app.slideshow.core.photoeditor.canvas;

import android.view.View;
import android.view.animation.TranslateAnimation;

/** Shows an editor tool panel by sliding it up from below. */
public class Panels {
    public static void slideUp(View panel) {
        panel.setVisibility(View.VISIBLE);
        // The height is 0 before the first layout; 200px is used then, so the panel still slides
        // in.
        TranslateAnimation animation = new TranslateAnimation(0, 0, panel.getHeight() > 0 ? panel.getHeight() : 200, 0);
        animation.setDuration(250);
        panel.startAnimation(animation);
    }
}
