/*
 * Click listener that pauses playback and shows the fade control panel when music has been chosen.
 * With an empty music path it only shows a toast asking the user to add music.
 */
package app.slideshow.actions;

import android.view.View;
import android.widget.Toast;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

public final class ShowAudioProgressClick implements View.OnClickListener {
    public final VideoMakerSlideshow0354 slideshow;

    public ShowAudioProgressClick(final VideoMakerSlideshow0354 slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public final void onClick(final View view) {
        final VideoMakerSlideshow0354 slideshow = this.slideshow;
        if (!slideshow.musicPath.equalsIgnoreCase("")) {
            slideshow.pausePlayback();
            slideshow.fadeControl.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(slideshow.activity, "Please Add Music!", Toast.LENGTH_SHORT).show();
        }
    }
}
