/*
 * Implements the download callback with an empty body; the constructor takes the slideshow
 * activity but keeps nothing from it.
 */
package app.slideshow.actions;

import app.network.DownloadCountTask;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0355;

public class EmptyCallbackAdapter implements DownloadCountTask.DownloadCallback {
    public EmptyCallbackAdapter(VideoMakerSlideshow0355 slideshow) {
    }

}
