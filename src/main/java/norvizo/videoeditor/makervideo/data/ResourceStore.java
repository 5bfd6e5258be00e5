package norvizo.videoeditor.makervideo.data;

import java.util.ArrayList;

import app.themes.download.FilterItem;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0109;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0111;

/**
 * The theme catalogue that ThemeLoadTask fills from the server: frames, overlay filters and the
 * three effect groups (effect1 = effects, effect2 = transitions, effect3 = extraEffects).
 */
public class ResourceStore {
    public static ArrayList<VideoMakerSlideshow0111> frames = new ArrayList<>();
    public static ArrayList<FilterItem> filters = new ArrayList<>();
    public static ArrayList<VideoMakerSlideshow0109> effects = new ArrayList<>();
    public static ArrayList<VideoMakerSlideshow0109> transitions = new ArrayList<>();
    public static ArrayList<VideoMakerSlideshow0109> extraEffects = new ArrayList<>();
}
