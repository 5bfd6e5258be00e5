/*
 * Five process-wide static lists that any code can read or fill, plus a three-value enum; all five
 * lists start empty when the class is first initialized.
 */
package norvizo.videoeditor.makervideo.avidslideshow003;

import app.themes.download.FilterItem;

import java.util.ArrayList;

public class VideoMakerSlideshow0108 {
    public static ArrayList<VideoMakerSlideshow0111> frames;
    public static ArrayList<FilterItem> listeners;
    public static ArrayList<VideoMakerSlideshow0109> slides;
    public static ArrayList<VideoMakerSlideshow0109> previewSlides;
    public static ArrayList<VideoMakerSlideshow0109> selectedSlides;

    public enum TypeEffect {
        EFFECT1,
        EFFECT2,
        EFFECT3
    }

    static {
        // The lists are created in the static initializer, so readers find empty lists rather than
        // null until something adds to them.
        ArrayList<VideoMakerSlideshow0111> arrayList = new ArrayList<>();
        frames = arrayList;
        listeners = new ArrayList<>();
        slides = new ArrayList<>();
        previewSlides = new ArrayList<>();
        selectedSlides = new ArrayList<>();
    }
}
