/*
 * Toggles a PlaybackController's MediaPlayer between paused and playing and swaps the button icon
 * to match; with no player the click does nothing.
 */
package app.slideshow.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import norvizo.videoeditor.makervideo.R;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final PlaybackController controller;
    public final ImageView iconView;

    @Override
    public final void onClick(View view) {
        MediaPlayer media = this.controller.mediaPlayer;
        if (media != null) {
            // When playing, shows one icon and pauses; otherwise shows the other and resumes
            // through controller.start rather than the player directly.
            if (media.isPlaying()) {
                iconView.setImageResource(R.drawable.resource_videophoto_269);
                MediaPlayer media1 = controller.mediaPlayer;
                if (media1 != null) {
                    media1.pause();
                }
            } else {
                iconView.setImageResource(R.drawable.resource_videophoto_259);
                controller.start();
            }
        }
    }

    public PlayPauseClickListener(PlaybackController controller, ImageView iconView) {
        this.controller = controller;
        this.iconView = iconView;
    }


}
