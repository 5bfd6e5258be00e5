/*
 * Switches the music screen to tab A: highlights its label, greys tab B's, pauses any playing
 * track, then runs a fresh TabALoadTask.
 */
package app.slideshow.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.audio.SelectMusicActivity;

public final class TabAClickListener implements View.OnClickListener {
    public final SelectMusicActivity slideshow;

    @Override
    public final void onClick(View view) {
        slideshow.tabBText.setTextColor(ContextCompat.getColor(slideshow, R.color.light_black_AA));
        slideshow.tabAText.setTextColor(ContextCompat.getColor(slideshow, R.color.colorPrimary));
        // The null check comes first, so isPlaying is never called before a player exists.
        if (slideshow.mediaPlayer != null && slideshow.mediaPlayer.isPlaying()) {
            slideshow.mediaPlayer.pause();
        }
        // A new task is created per click because an AsyncTask instance can run only once.
        slideshow.new TabALoadTask().execute(new Void[0]);
    }

    public TabAClickListener(SelectMusicActivity slideshow) {
        this.slideshow = slideshow;
    }
}
