/* Stand-in for the QuadFlask colour picker (not on Maven Central): a working colour wheel and its dialog, written from the app's callers. */
package lib.app.core.colorpicker;

import com.flask.colorpicker.ColorCircleDrawable;

/** The colour preference's swatch: the colour picker's circle drawable. */
public class ColorSwatchDrawable extends ColorCircleDrawable {
    public ColorSwatchDrawable(int color) {
        super(color);
    }
}
