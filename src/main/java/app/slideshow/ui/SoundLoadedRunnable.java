/*
 * Runs after the activity's waveform task. It attaches the loaded sound to the waveform view and
 * resets scroll, fling and drag state. It then picks the selection range and refreshes the screen,
 * starting playback when autoPlay is set.
 */
package app.slideshow.ui;

import norvizo.videoeditor.makervideo.audio.SelectMusicActivity;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07.VideoMakerSlideshow0370;

public final class SoundLoadedRunnable implements Runnable {
    public final SelectMusicActivity.ShowWaveformTask task;

    @Override
    public final void run() {
        task.slideshow.waveformView.setSoundFile(task.slideshow.soundFile);
        task.slideshow.waveformView.applyDensity(task.slideshow.density);
        // maxPos is read only after the sound and density are applied to the view, and the range
        // below is clamped to it.
        task.slideshow.maxPos = task.slideshow.waveformView.getMaxPos();
        task.slideshow.touchDragging = false;
        task.slideshow.scrollOffset = 0;
        task.slideshow.targetOffset = 0;
        task.slideshow.flingVelocity = 0;
        task.slideshow.startPos = task.slideshow.waveformView.secondsToPixels(0.0);
        task.slideshow.endPos = task.slideshow.waveformView.secondsToPixels(task.slideshow.maxPos);
        // Without useFullTrack, the range instead runs from time 0 to the value of
        // VideoMakerSlideshow0370.durationVideo.
        if(!task.slideshow.useFullTrack) {
            task.slideshow.startPos = task.slideshow.waveformView.timeToPixels(0);
            task.slideshow.endPos = task.slideshow.waveformView.timeToPixels(VideoMakerSlideshow0370.durationVideo);
        }
        int endPos = task.slideshow.endPos;
        int maxPos = task.slideshow.maxPos;
        // The end is clamped to maxPos: an end of 1200 with maxPos 900 becomes 900, so the range
        // never runs past the waveform.
        if (endPos > maxPos) {
            task.slideshow.endPos = maxPos;
        }
        task.slideshow.updateDisplay();
        // autoPlay is set by TrackSelectClickListener when a song is picked.
        if (task.slideshow.autoPlay) {
            task.slideshow.play(task.slideshow.startPos);
        }
    }

    public SoundLoadedRunnable(SelectMusicActivity.ShowWaveformTask task) {
        this.task = task;
    }
}
