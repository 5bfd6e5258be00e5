package app.slideshow.core.tools.save;

import android.graphics.Bitmap;

/** Told, on the main thread, how a canvas save ended. */
public interface SaveCallback {
    /**
     * Delivered on the main thread, like onError; result is the saved canvas bitmap.
     */
    void onSuccess(Bitmap result);
    void onError(Exception e);
}
