/*
 * Click handler that starts playback on the music screen from the activity's startPos, read at the
 * moment of the click.
 */
package app.slideshow.ui;

import android.view.View;

import norvizo.videoeditor.makervideo.audio.SelectMusicActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final SelectMusicActivity slideshow;

    @Override
    public final void onClick(View view) {
        slideshow.play(slideshow.startPos);
    }

    public ActionClickListener(SelectMusicActivity slideshow) {
        this.slideshow = slideshow;
    }
}
