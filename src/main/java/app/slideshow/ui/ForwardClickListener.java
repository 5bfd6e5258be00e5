/*
 * Forward button: while playing it seeks five seconds ahead within the play range; otherwise it
 * focuses the end marker and scrolls to it.
 */
package app.slideshow.ui;

import android.view.View;

import norvizo.videoeditor.makervideo.audio.SelectMusicActivity;

public final class ForwardClickListener implements View.OnClickListener {

    public final SelectMusicActivity slideshow;

    @Override
    public final void onClick(View view) {
        if (slideshow.isPlaying) {
            int newPos = slideshow.mediaPlayer.getCurrentPosition() + 5000;
            // Capped at playEndMillis: at 58000 ms with an end of 60000, 63000 becomes 60000.
            slideshow.mediaPlayer.seekTo(newPos > slideshow.playEndMillis ? slideshow.playEndMillis : newPos);
            return;
        }
        slideshow.endMarker.requestFocus();
        slideshow.scrollToMarker(slideshow.endMarker);
    }

    public ForwardClickListener(SelectMusicActivity slideshow) {
        this.slideshow = slideshow;
    }
}
