/*
 * Opens the primary editor's fade control panel only when a music track is set, stopping the music
 * first; otherwise it shows a toast.
 */
package app.slideshow.actions;

import android.view.View;
import android.widget.Toast;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0353;

/**
 * Shows the fade control panel if music was added.
 */
public final class ShowMusicPanelListener implements View.OnClickListener {
    public final VideoMakerSlideshow0353 activity;

    public ShowMusicPanelListener(VideoMakerSlideshow0353 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        VideoMakerSlideshow0353 a = activity;
        // An empty musicPath means no track was chosen; a null value would throw here.
        if (!a.musicPath.equalsIgnoreCase("")) {
            a.stopMusic();
            a.fadeControlLayout.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(a.activity, "Please Add Music!", Toast.LENGTH_SHORT).show();
        }
    }
}
