/*
 * Stops the controller's MediaPlayer if there is one, then dismisses the controller's dialog; the
 * dismissal happens even with no player.
 */
package app.slideshow.ui;

import android.media.MediaPlayer;
import android.view.View;

public final class StopAndDismissListener implements View.OnClickListener {
    public final PlaybackController controller;

    @Override
    public final void onClick(View view) {
        MediaPlayer media = controller.mediaPlayer;
        if (media != null) {
            media.stop();
        }
        controller.dialog.dismiss();
    }

    public StopAndDismissListener(PlaybackController controller) {
        this.controller = controller;
    }
}
