/*
 * On MediaPlayer completion, logs the callback and stores the wall-clock time in
 * PlaybackTimes.completionTime.
 */
package app.slideshow.ui;

import android.media.MediaPlayer;
import android.util.Log;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.i("Ringdroid", "Got callback");
        PlaybackTimes.completionTime = System.currentTimeMillis();
    }
}
