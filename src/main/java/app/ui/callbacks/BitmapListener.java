/*
 * Callback through which a finished Bitmap is delivered to its implementer.
 */
package app.ui.callbacks;

import android.graphics.Bitmap;

public interface BitmapListener {
    void onBitmapReady(Bitmap resultBitmap);
}
