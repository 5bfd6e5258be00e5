/*
 * Exit confirmation that pauses the player, stops the music player if one exists, closes the
 * dialog and finishes the activity.
 */
package app.slideshow.actions;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

public final class ExitConfirmListener implements View.OnClickListener {
    public final VideoMakerSlideshow0354 activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        VideoMakerSlideshow0354 activity = this.activity;
        Dialog dialog2 = this.dialog;
        activity.pausePlayer();
        MediaPlayer mediaPlayer = activity.musicPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        // The dialog is dismissed before finish() so its window is not left attached to a
        // finishing activity.
        dialog2.dismiss();
        activity.finish();

    }

    public ExitConfirmListener(VideoMakerSlideshow0354 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
