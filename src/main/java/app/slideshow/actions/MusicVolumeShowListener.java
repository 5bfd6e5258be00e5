/*
 * Opens the primary editor's volume panel only when a music track has been chosen; otherwise it
 * shows a toast and changes nothing.
 */
package app.slideshow.actions;

import android.view.View;
import android.widget.Toast;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0353;

/**
 * Shows the music volume panel if music was added.
 */
public final class MusicVolumeShowListener implements View.OnClickListener {
    public final VideoMakerSlideshow0353 activity;

    public MusicVolumeShowListener(VideoMakerSlideshow0353 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        VideoMakerSlideshow0353 a = activity;
        // An empty musicPath means no track, so only the toast appears; a null musicPath would
        // throw here.
        if (!a.musicPath.equalsIgnoreCase("")) {
            // Music is stopped before the panel opens, and the label and seek bar both read the
            // same stored volume so they agree.
            a.stopMusic();
            a.volumeControlLayout.setVisibility(View.VISIBLE);
            a.volumeLabel.setText(a.volume + "");
            a.volumeSeekBar.setProgress(a.volume);
        } else {
            Toast.makeText(a.activity, "Please Add Music!", Toast.LENGTH_SHORT).show();
        }
    }
}
