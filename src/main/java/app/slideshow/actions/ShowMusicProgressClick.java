/*
 * Click listener that, when music has been chosen, pauses playback and opens the volume panel with
 * its text and seek bar set to the stored volume. With an empty music path it only shows a toast.
 */
package app.slideshow.actions;

import android.view.View;
import android.widget.Toast;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

public final class ShowMusicProgressClick implements View.OnClickListener {
    public final VideoMakerSlideshow0354 slideshow;

    public ShowMusicProgressClick(final VideoMakerSlideshow0354 slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public final void onClick(final View view) {
        final VideoMakerSlideshow0354 slideshow = this.slideshow;
        if (!slideshow.musicPath.equalsIgnoreCase("")) {
            slideshow.pausePlayback();
            slideshow.volumeControl.setVisibility(View.VISIBLE);
            // Appending "" turns the int volume into text, so setText does not treat it as a
            // string resource id. The label and the seek bar both start from the same stored
            // value.
            slideshow.volumeValueText.setText(slideshow.volume + "");
            slideshow.volumeSeekBar.setProgress(slideshow.volume);
        } else {
            Toast.makeText(slideshow.activity, "Please Add Music!", Toast.LENGTH_SHORT).show();
        }
    }
}
