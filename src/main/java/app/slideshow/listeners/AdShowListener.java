package app.slideshow.listeners;

import norvizo.videoeditor.makervideo.slideshow.SlideshowApplication;

/**
 * Its constructor ignores the ad manager and keeps no reference to it.
 */
public class AdShowListener implements SlideshowApplication.SlideshowCallback {

    public AdShowListener(SlideshowApplication.AppOpenAdManager adManager) {
    }
}
