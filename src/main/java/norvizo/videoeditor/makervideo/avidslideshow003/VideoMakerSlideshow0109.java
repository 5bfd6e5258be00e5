/*
 * Plain mutable holder for one slide: label, file path, position, thumbnail bitmap and title, with
 * no checks. It also carries a fifteen-constant enum.
 */
package norvizo.videoeditor.makervideo.avidslideshow003;

import android.graphics.Bitmap;

public class VideoMakerSlideshow0109 {
    public String label;
    public String path;
    public int position;
    public Bitmap thumbnail;
    public String title;

    public enum TypeEffect {
        basic_rounded,
        circle,
        clock,
        expand,
        flat_square,
        line,
        mix,
        movement,
        pivot,
        random,
        scale_wipe,
        slider,
        split,
        triangle,
        twist
    }
}
