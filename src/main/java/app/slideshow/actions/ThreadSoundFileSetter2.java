/*
 * Runnable tied to VideoMakerSlideshow0353.LoadSoundThread. It passes the activity's waveformData
 * to waveformView and afterwards applies the activity's density value to the same view, in that
 * order.
 */
package app.slideshow.actions;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0353;

public final class ThreadSoundFileSetter2 implements Runnable {
    public final VideoMakerSlideshow0353.LoadSoundThread threadWrapper;

    public ThreadSoundFileSetter2(final VideoMakerSlideshow0353.LoadSoundThread threadWrapper) {
        this.threadWrapper = threadWrapper;
    }

    @Override
    public final void run() {
        final VideoMakerSlideshow0353.LoadSoundThread threadWrapper = this.threadWrapper;
        final VideoMakerSlideshow0353 slideshow = threadWrapper.slideshow;
        slideshow.waveformView.setSoundFile(slideshow.waveformData);
        final VideoMakerSlideshow0353 slideshow2 = threadWrapper.slideshow;
        slideshow2.waveformView.applyDensity(slideshow2.density);
    }
}
