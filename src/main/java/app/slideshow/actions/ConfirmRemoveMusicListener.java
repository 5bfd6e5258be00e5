/*
 * Confirm action for dropping the chosen background music. It pauses playback, clears the stored
 * music path and hides the waveform view. It then tells the user the original audio stays,
 * restores the player volume to full and closes the dialog.
 */
package app.slideshow.actions;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.exoplayer2.SimpleExoPlayer;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

public final class ConfirmRemoveMusicListener implements View.OnClickListener {
    public final VideoMakerSlideshow0354 activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        VideoMakerSlideshow0354 activity = this.activity;
        Dialog dialog2 = this.dialog;
        activity.pausePlayback();
        // An empty path is the value the merge step checks when it skips adding music.
        activity.musicPath = "";
        activity.waveSoundBg.setVisibility(8);
        Toast.makeText(activity.activity, "You will use the original audio!", Toast.LENGTH_SHORT).show();
        SimpleExoPlayer audioPlayer = activity.player;
        if (audioPlayer != null) {
            audioPlayer.setVolume(1.0f);
        }
        dialog2.dismiss();
    }

    public ConfirmRemoveMusicListener(VideoMakerSlideshow0354 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
