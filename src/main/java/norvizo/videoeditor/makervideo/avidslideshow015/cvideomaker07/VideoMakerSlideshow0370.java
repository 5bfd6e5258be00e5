/*
 * Holds slideshow settings as static fields: an output file, the list of video items, a total
 * duration, fade-in and fade-out switches with their lengths, and a background music volume.
 * Because every field is static, all code in the process shares one set of values, and serializing
 * an instance does not save them.
 */
package norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07;

import app.model.VideoItem;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class VideoMakerSlideshow0370 implements Serializable {

    private static final long serialVersionUID = 1L;
    public static final String TAG_LANDSCAPE = "Landscape";
    public static final String TAG_PORTRAIT = "Portrait";
    public static final String TAG_SQUARE = "Square";
    public static File file = null;
    public static ArrayList<VideoItem> videoviewModels = new ArrayList<>();
    public static int durationVideo = 0;

    public static boolean isFadeIn = false;
    public static int timeFadeInEffect = 2;
    public static boolean isIsFadeOut = false;
    public static int timeFadeOutEffect = 2;
    public static float volumeMusicBackground = 1f;

}
