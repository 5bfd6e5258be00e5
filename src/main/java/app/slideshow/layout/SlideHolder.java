/*
 * Holds a slide's thumbnail, its item layouts and an index.
 */
package app.slideshow.layout;

import android.graphics.Bitmap;

import java.util.ArrayList;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class SlideHolder {
    public Bitmap thumbnail;
    public ArrayList<ItemLayout> itemViews;
    public int index = 0;
    /**
     * Allows 40 per gap between images and reads the count at construction, so 5 images give 160.
     */
    public int totalWidth = (int) ((float) (40.0f * (VideoMakerSlideshow0345.imageItems.size() - 1 + 0)));
}
