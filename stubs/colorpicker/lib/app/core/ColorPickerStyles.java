/* Stand-in for the QuadFlask colour picker (not on Maven Central): a working colour wheel and its dialog, written from the app's callers. */
package lib.app.core;

import norvizo.videoeditor.makervideo.R;

/** The attributes of the colour preference (VideoMakerSlideshow0144), in the colour picker's order. */
public class ColorPickerStyles {
    public static final int[] ColorPickerPreference = R.styleable.ColorPickerPreference;
}
