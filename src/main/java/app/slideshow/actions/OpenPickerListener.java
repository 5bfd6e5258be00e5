/*
 * Launches the music picker for the secondary editor. The chosen track comes back through the
 * activity's result callback under request code 101, which that callback must match.
 */
package app.slideshow.actions;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.Objects;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.audio.SelectMusicActivity;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

/**
 * Secondary editor picker button listener.
 */
public final class OpenPickerListener implements View.OnClickListener {
    public final VideoMakerSlideshow0354 activity;

    public OpenPickerListener(VideoMakerSlideshow0354 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        VideoMakerSlideshow0354 a = activity;
        Objects.requireNonNull(a);
        try {
            Intent i = new Intent(a, SelectMusicActivity.class);
            // Passes the string "v1" under the "class" key to the picker.
            i.putExtra("class", "v1");
            a.startActivityForResult(i, 101);
        } catch (Exception e) {
            Toast.makeText(a.getApplication(),
                    a.getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
        }
    }
}
