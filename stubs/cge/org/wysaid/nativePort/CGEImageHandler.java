/* Stand-in for wysaid android-gpuimage-plus (CGE, native, not on Maven Central): applies the LUT filters in Java on Bitmaps. */
package org.wysaid.nativePort;

import android.graphics.Bitmap;

/**
 * Stand-in for wysaid android-gpuimage-plus CGEImageHandler (a native GL filter engine, not on
 * Maven Central). Does the one filter the app uses, "@adjust lut NAME", in Java: each pixel is
 * looked up in the colour cube of the LUT image NAME (tiles of blue slices, red across, green
 * down), loaded through CGENativeLibrary's callback. An empty config leaves the picture as it is.
 * Each processFilters filters a fresh copy of the bitmap given to initWithBitmap, so filters never add up.
 */
public class CGEImageHandler {
    private Bitmap original, result;
    private String config = "";

    public boolean initWithBitmap(Bitmap bmp) {
        original = bmp.copy(Bitmap.Config.ARGB_8888, false);
        result = original.copy(Bitmap.Config.ARGB_8888, true);
        return true;
    }

    public void setFilterWithConfig(String config) {
        this.config = config == null ? "" : config.trim();
    }

    public void processFilters() {
        String prefix = "@adjust lut ";
        if (original == null) return;
        result = original.copy(Bitmap.Config.ARGB_8888, true);
        if (!config.startsWith(prefix) || CGENativeLibrary.callback == null) return;
        Bitmap lut = CGENativeLibrary.callback.loadImage(config.substring(prefix.length()).trim(), CGENativeLibrary.callbackArg);
        if (lut == null) return;
        int lw = lut.getWidth();
        int cube = (int) Math.round(Math.cbrt((double) lw * lut.getHeight()));
        int perRow = Math.max(1, lw / cube);
        int[] table = new int[lw * lut.getHeight()];
        lut.getPixels(table, 0, lw, 0, 0, lw, lut.getHeight());
        CGENativeLibrary.callback.loadImageOK(lut, CGENativeLibrary.callbackArg);
        int w = result.getWidth(), h = result.getHeight();
        int[] px = new int[w * h];
        result.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int r = (((c >> 16) & 0xFF) * (cube - 1) + 127) / 255;
            int g = (((c >> 8) & 0xFF) * (cube - 1) + 127) / 255;
            int b = ((c & 0xFF) * (cube - 1) + 127) / 255;
            int x = (b % perRow) * cube + r;
            int y = (b / perRow) * cube + g;
            px[i] = (c & 0xFF000000) | (table[y * lw + x] & 0x00FFFFFF);
        }
        result.setPixels(px, 0, w, 0, 0, w, h);
    }

    public Bitmap getResultBitmap() {
        return result;
    }
}
