/*
 * Runnable holding a VideoMakerSlideshow0354.LoadSoundThread. It gives the slideshow's loaded
 * waveData to its waveform view, then applies the slideshow's density to that view; setSoundFile
 * comes before applyDensity.
 */
package app.slideshow.actions;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

public final class ThreadSoundFileSetter implements Runnable {
    public final VideoMakerSlideshow0354.LoadSoundThread threadWrapper;

    public ThreadSoundFileSetter(final VideoMakerSlideshow0354.LoadSoundThread threadWrapper) {
        this.threadWrapper = threadWrapper;
    }

    @Override
    public final void run() {
        final VideoMakerSlideshow0354.LoadSoundThread threadWrapper = this.threadWrapper;
        final VideoMakerSlideshow0354 slideshow = threadWrapper.slideshow;
        slideshow.waveform.setSoundFile(slideshow.waveData);
        final VideoMakerSlideshow0354 slideshow2 = threadWrapper.slideshow;
        slideshow2.waveform.applyDensity(slideshow2.density);
    }
}
