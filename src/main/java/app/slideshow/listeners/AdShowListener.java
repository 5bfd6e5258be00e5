/*
 * An empty implementation of the slideshow callback; the constructor takes a manager and stores
 * nothing.
 */
package app.slideshow.listeners;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class AdShowListener implements VideoMakerSlideshow0345.SlideshowCallback {

    public AdShowListener(VideoMakerSlideshow0345.AppOpenAdManager adManager) {
    }
}
