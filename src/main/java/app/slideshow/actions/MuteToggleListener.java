/*
 * Toggles background music sound and keeps the state in the mute_music preference, where true
 * means the sound is on. Each click flips the stored flag, swaps the button icon and sets the
 * audio player's volume to 0 or 1.
 */
package app.slideshow.actions;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0355;

public final class MuteToggleListener implements View.OnClickListener {
    public final VideoMakerSlideshow0355 activity;

    @Override
    public final void onClick(View view) {
        VideoMakerSlideshow0355 activity = this.activity;
        // A missing preference counts as true, so the first click mutes.
        if (activity.context.getSharedPreferences("Utils_SharedPreferences", 0).getBoolean("mute_music", true)) {
            activity.muteButton.setImageResource(R.drawable.resource_videophoto_262);
            SharedPreferences.Editor edit = activity.context.getSharedPreferences("Utils_SharedPreferences", 0).edit();
            edit.putBoolean("mute_music", false);
            // commit() writes synchronously, so the flag is stored before the volume changes.
            edit.commit();
            SimpleExoPlayer audioPlayer = activity.audioPlayer;
            // The preference and the icon change even when no player exists yet.
            if (audioPlayer != null) {
                audioPlayer.setVolume(0.0f);
            }
            return;
        }
        activity.muteButton.setImageResource(R.drawable.resource_videophoto_308);
        SharedPreferences.Editor edit2 = activity.context.getSharedPreferences("Utils_SharedPreferences", 0).edit();
        edit2.putBoolean("mute_music", true);
        edit2.commit();
        SimpleExoPlayer audioPlayer2 = activity.audioPlayer;
        if (audioPlayer2 != null) {
            audioPlayer2.setVolume(1.0f);
        }
    }

    public MuteToggleListener(VideoMakerSlideshow0355 activity) {
        this.activity = activity;
    }
}
