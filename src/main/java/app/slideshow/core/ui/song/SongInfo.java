package app.slideshow.core.ui.song;

/**
 * An audio file chosen or listed by the app: its path, display name and length in milliseconds.
 */
public class SongInfo {
    /**
     * A file path, read directly rather than through a content Uri.
     */
    public String path;
    public String name;
    /**
     * Milliseconds; the picker stores the length of the cut selection here.
     */
    public long duration;
}
