/*
 * Progress callback for loading a sound file. It stamps the activity's start time at most once per
 * 100 ms and answers each call with the activity's playbackReady flag.
 */
package app.slideshow.actions;

import app.slideshow.ui.SoundFile;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

public final class ProgressThrottleListener implements SoundFile.ProgressCallback {
    public final VideoMakerSlideshow0354 activity;

    @Override
    public final boolean onProgress(double d) {
        VideoMakerSlideshow0354 activity = this.activity;
        long currentTimeMillis = System.currentTimeMillis();
        // For example, calls at 50 and 120 ms after a stamp update the stamp only at 120.
        if (currentTimeMillis - activity.startTime > 100) {
            activity.startTime = currentTimeMillis;
        }
        return activity.playbackReady;

    }

    public ProgressThrottleListener(VideoMakerSlideshow0354 activity) {
        this.activity = activity;
    }
}
