/*
 * Bag of view references and layout values that the ad screen fills in. Its constructor only
 * stores the context; cellSize, titleView and gridView stay unset until a caller assigns them.
 */
package norvizo.videoeditor.makervideo.avidslideshow004;

import android.app.Activity;
import android.content.Context;
import android.widget.GridView;
import android.widget.TextView;

public class VideoMakerSlideshow0120 extends Activity {
    public GridView gridView;
    public int cellSize;
    public TextView titleView;
    public String titleText = "(ADS - Brightlane) TOP APPS";
    public Context context;
    public int dividerHeight = 2;

    public VideoMakerSlideshow0120(Context ctx) {
        context = ctx;
    }
}
