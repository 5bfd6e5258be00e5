/*
 * Rewind button: while playing it seeks five seconds back within the play range; otherwise it
 * focuses the start marker and scrolls to it.
 */
package app.slideshow.ui;

import android.view.View;

import norvizo.videoeditor.makervideo.audio.SelectMusicActivity;

public final class RewindClickListener implements View.OnClickListener {
    public final SelectMusicActivity slideshow;

    @Override
    public final void onClick(View view) {
        if (slideshow.isPlaying) {
            int newPos = slideshow.mediaPlayer.getCurrentPosition() - 5000;
            // Floored at playStartMillis: at 3000 ms with a start of 1000, -2000 becomes 1000.
            slideshow.mediaPlayer.seekTo(newPos < slideshow.playStartMillis ? slideshow.playStartMillis : newPos);
            return;
        }
        slideshow.startMarker.requestFocus();
        slideshow.scrollToMarker(slideshow.startMarker);
    }

    public RewindClickListener(SelectMusicActivity slideshow) {
        this.slideshow = slideshow;
    }
}
