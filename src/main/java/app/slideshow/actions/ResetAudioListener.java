/*
 * Switches the primary editor back to the video's own sound after the user confirms in a dialog,
 * by dropping the chosen music and restoring full player volume.
 */
package app.slideshow.actions;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.exoplayer2.SimpleExoPlayer;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0353;

/** Primary editor "Use Original Audio" confirm dialog click. */
public final class ResetAudioListener implements View.OnClickListener {
    public final VideoMakerSlideshow0353 activity;
    public final Dialog dialog;

    public ResetAudioListener(VideoMakerSlideshow0353 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        VideoMakerSlideshow0353 a = activity;
        Dialog d = dialog;
        a.stopMusic();
        // Clearing musicPath makes the music-panel listeners show their "Please Add Music!" toast
        // until a new track is chosen.
        a.musicPath = "";
        a.waveSoundLayout.setVisibility(View.GONE);
        Toast.makeText(a.activity, "You will use the original audio!", Toast.LENGTH_SHORT).show();
        SimpleExoPlayer p = a.player;
        if (p != null) {
            // A volume of 1.0 is full level for the original track; skipped when no ExoPlayer
            // exists.
            p.setVolume(1.0f);
        }
        d.dismiss();
    }
}
