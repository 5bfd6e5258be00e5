/*
 * Reports load progress to the activity's dialog, at most once per 100 ms, and tells the loader
 * whether to continue.
 */
package app.slideshow.ui;

import norvizo.videoeditor.makervideo.audio.SelectMusicActivity;

public final class ProgressListener implements SoundFile.ProgressCallback {
    public final SelectMusicActivity slideshow;

    @Override
    public final boolean onProgress(double progress) {
        long now = System.currentTimeMillis();
        if (now - slideshow.lastProgressUpdate > 100) {
            // progress is a fraction: a max of 100 and progress 0.425 gives 42, since the cast
            // truncates.
            slideshow.progressDialog.setProgress((int) (slideshow.progressDialog.getMax() * progress));
            slideshow.lastProgressUpdate = now;
        }
        // Returned even when the update is skipped, so a cancel is seen on every callback.
        return slideshow.loadingKeepGoing;
    }

    public ProgressListener(SelectMusicActivity slideshow) {
        this.slideshow = slideshow;
    }
}
