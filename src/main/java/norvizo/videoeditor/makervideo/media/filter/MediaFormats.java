package norvizo.videoeditor.makervideo.media.filter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * File name endings the downloaded data packs may hold (pictures and fonts); other files are not
 * listed as assets.
 */
public class MediaFormats {
    /**
     * Entries are case-sensitive strings; only the casings listed exist, e.g. ".JPEG" and ".WEBP"
     * are absent.
     */
    public static final ArrayList<String> extensions = new ArrayList<>(Arrays.asList(
            ".png", ".PNG", ".jpg", ".JPG", ".jpeg", ".webp", ".gif", ".ttf", ".TTF", ".otf"));
}
