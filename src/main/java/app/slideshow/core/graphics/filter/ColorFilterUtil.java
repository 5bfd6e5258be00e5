package app.slideshow.core.graphics.filter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * The photo editor's tune filter. Each value comes from a tune slider as -50..50 (0 = unchanged):
 * brightness adds up to ±127 to each channel, saturation and contrast scale by 0..2, hue turns the
 * colours by up to ±180 degrees.
 */
public class ColorFilterUtil {
    public static ColorMatrixColorFilter createFilter(int brightness, int saturation, int contrast, int hue) {
        ColorMatrix matrix = new ColorMatrix();
        ColorMatrix step = new ColorMatrix();
        // Saturation is applied first: slider -50 gives 0 (grey), 0 gives 1 and 50 gives 2.
        step.setSaturation(1f + saturation / 50f);
        matrix.postConcat(step);
        // Contrast scales around mid-grey 128, so grey stays put. For example, contrast 25 gives c
        // = 1.5 and offset -64, and brightness 50 then adds 127.
        float c = 1f + contrast / 50f, offset = 128f * (1f - c) + brightness * 127f / 50f;
        matrix.postConcat(new ColorMatrix(new float[]{c, 0, 0, 0, offset, 0, c, 0, 0, offset, 0, 0, c, 0, offset, 0, 0, 0, 1, 0}));
        // Hue -50..50 maps to -180..180 degrees. The r, g, b values are luminance weights, so the
        // turn keeps brightness about the same.
        double a = Math.toRadians(hue * 180f / 50f);
        float cos = (float) Math.cos(a), sin = (float) Math.sin(a), r = 0.213f, g = 0.715f, b = 0.072f;
        matrix.postConcat(new ColorMatrix(new float[]{
                r + cos * (1 - r) - sin * r, g - cos * g - sin * g, b - cos * b + sin * (1 - b), 0, 0,
                r - cos * r + sin * 0.143f, g + cos * (1 - g) + sin * 0.140f, b - cos * b - sin * 0.283f, 0, 0,
                r - cos * r - sin * (1 - r), g - cos * g + sin * g, b + cos * (1 - b) + sin * b, 0, 0,
                0, 0, 0, 1, 0}));
        return new ColorMatrixColorFilter(matrix);
    }

    /** The same filter under the name VideoMakerSlideshow0179 uses. */
    public static ColorMatrixColorFilter build(int brightness, int saturation, int contrast, int hue) {
        return createFilter(brightness, saturation, contrast, hue);
    }
}
