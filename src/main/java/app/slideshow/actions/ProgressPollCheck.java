/*
 * SoundFile progress callback that ignores the progress value, refreshes the activity's startTime
 * at most every 100 ms and returns the activity's ready flag as its answer.
 */
package app.slideshow.actions;

import app.slideshow.ui.SoundFile;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0353;

public final class ProgressPollCheck implements SoundFile.ProgressCallback {
    public final VideoMakerSlideshow0353 slideshow;

    public ProgressPollCheck(final VideoMakerSlideshow0353 slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public final boolean onProgress(final double n) {
        final VideoMakerSlideshow0353 slideshow = this.slideshow;
        final long currentTimeMillis = System.currentTimeMillis();
        // With startTime 1000 and a current time of 1150, the difference 150 exceeds 100, so
        // startTime becomes 1150; at 1080 it would stay 1000.
        if (currentTimeMillis - slideshow.startTime > 100L) {
            slideshow.startTime = currentTimeMillis;
        }
        return slideshow.ready;
    }
}
