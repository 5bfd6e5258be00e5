/* Stand-in for wysaid android-gpuimage-plus (CGE, native, not on Maven Central): applies the LUT filters in Java on Bitmaps. */
package org.wysaid.nativePort;

import android.graphics.Bitmap;

/**
 * Stand-in for wysaid android-gpuimage-plus CGENativeLibrary (native, not on Maven Central).
 * Holds the callback that hands named textures (the LUT images) to CGEImageHandler.
 */
public class CGENativeLibrary {
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    static LoadImageCallback callback;
    static Object callbackArg;

    public static void setLoadImageCallback(LoadImageCallback cb, Object arg) {
        callback = cb;
        callbackArg = arg;
    }
}
