package app.slideshow.core.photoeditor.canvas;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.OutputStream;

import app.slideshow.core.tools.save.SaveCallback;

/**
 * One save of the canvas. The picture is taken when the task is made (on the UI thread, where
 * views may be drawn); run() then writes it as a JPEG to the path, if one is given, adds the file to
 * the gallery, and reports to the callback on the main thread.
 */
public class SaveTask implements Runnable {
    private final CanvasManager canvasManager;
    private final String path;
    private final SaveCallback callback;
    private final Bitmap bitmap;
    private final Exception captureError;

    public SaveTask(CanvasManager canvasManager, SaveOptions options, SaveCallback callback) {
        this(canvasManager, null, options, callback);
    }

    public SaveTask(CanvasManager canvasManager, String path, SaveOptions options, SaveCallback callback) {
        this.canvasManager = canvasManager;
        this.path = path;
        this.callback = callback;
        Bitmap captured = null;
        Exception error = null;
        try {
            captured = canvasManager.captureBitmap(options.transparencyEnabled);
            if (options.clearViewsEnabled) canvasManager.detachViews();
        } catch (RuntimeException e) {
            error = e;
        }
        bitmap = captured;
        captureError = error;
    }

    @Override
    public void run() {
        Exception error = captureError;
        if (error == null && path != null) {
            try (OutputStream out = new FileOutputStream(path)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) throw new java.io.IOException("JPEG encoding failed");
            } catch (Exception e) {
                error = e;
            }
            if (error == null) MediaScannerConnection.scanFile(canvasManager.context, new String[]{path}, new String[]{"image/jpeg"}, null);
        }
        final Exception result = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) {
                callback.onError(result);
            } else {
                if (canvasManager.listener != null) canvasManager.listener.setSourceBitmap(bitmap);
                callback.onSuccess(bitmap);
            }
        });
    }
}
