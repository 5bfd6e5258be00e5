/*
 * Starts the final export. It extracts the watermark into the app's .tempUV folder, stops preview
 * and music playback, makes sure the progress dialog is visible, then creates and executes a new
 * ExportVideoTask. The task is kept in exportTask so CancelTaskClick can cancel it.
 */
package app.slideshow.actions;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;

import app.ads.prefs.ProVersionPrefs;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

public final class MergeMusicClick implements View.OnClickListener {
    public final VideoMakerSlideshow0354 slideshow;

    public MergeMusicClick(final VideoMakerSlideshow0354 slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public final void onClick(final View view) {
        final VideoMakerSlideshow0354 slideshow = this.slideshow;
        // Non-pro users get the activity's showRemoveWatermark flag as the second argument; pro
        // users always pass false.
        if (!ProVersionPrefs.isProVersion(slideshow)) {
            slideshow.extractWatermark(VideoMakerSlideshow0345.appDataDir + "/.tempUV", VideoMakerSlideshow0354.showRemoveWatermark);
        } else {
            slideshow.extractWatermark(VideoMakerSlideshow0345.appDataDir + "/.tempUV", false);
        }
        slideshow.pausePlayer();
        final MediaPlayer musicPlayer = slideshow.musicPlayer;
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            slideshow.musicPlayer.stop();
        }
        final Dialog dialog = slideshow.dialog;
        if (dialog != null) {
            dialog.isShowing();
        }
        final Dialog dialog2 = slideshow.dialog;
        if (dialog2 != null && !dialog2.isShowing()) {
            slideshow.dialog.show();
        }
        // Each click replaces the earlier task reference, so only the latest export can be
        // cancelled through exportTask.
        slideshow.exportTask = slideshow.new ExportVideoTask();
        slideshow.exportTask.execute(new Void[0]);
    }
}
