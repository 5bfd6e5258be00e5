package norvizo.videoeditor.makervideo.avidslideshow006;

import android.content.Context;
import android.util.AttributeSet;

import com.flask.colorpicker.ColorPickerView;

/**
 * The colour wheel of the colour preference VideoMakerSlideshow0144 (the QuadFlask ColorPickerView,
 * served here by the stand-in in stubs/colorpicker); WHEEL_TYPE comes with it.
 */
public class VideoMakerSlideshow0145 extends ColorPickerView {
    public VideoMakerSlideshow0145(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
