package app.model;

/**
 * An online video template: a row of the feed (VideoLoadTask) or of the favourites database
 * (FavoriteDbHelper).
 */
public class VideoItem {
    /**
     * A plain holder with public fields; downloads is kept as text, not as a number.
     */
    public String id, category, title, videoThumb, videoLink, videoZip, downloads;
    public boolean isFavorite;
    /** Where the template is stored, relative to the app's data folder (VideoMakerSlideshow0355). */
    public String fileName;
}
