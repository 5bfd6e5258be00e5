/*
 * Category callback that only keeps a reference to the slideshow activity and declares no methods
 * of its own.
 */
package app.slideshow.actions;

import app.network.CategoryLoadTask;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0352;

public class SlideshowCallbackAdapter implements CategoryLoadTask.CategoryCallback {
    public final VideoMakerSlideshow0352 slideshow;

    public SlideshowCallbackAdapter(VideoMakerSlideshow0352 slideshow) {
        this.slideshow = slideshow;
    }

}
