package app.slideshow.maker.data.model;

import android.net.Uri;

/**
 * One photo of the slideshow (or one album of the picker): where it is, where it came from and how
 * long it stays on screen, in frames at 40 per second.
 */
public class ImageItem {
    public String path;
    public Uri uri;
    public String name;
    public String albumName;
    public String albumId;
    public String id;
    public int count;
    public int index;
    public String sourcePath;
    public int useCount;
    /** Frames on screen; 40 is one second, the editor's default duration. */
    public int duration = 40;
}
