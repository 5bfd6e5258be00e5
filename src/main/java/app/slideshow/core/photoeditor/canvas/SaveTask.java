package app.slideshow.core.photoeditor.canvas;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import app.slideshow.core.tools.save.SaveCallback;

/**
 * One save of the canvas. The picture is taken when the task is made (on the UI thread, where
 * views may be drawn); run() then writes it as a JPEG to the path, if one is given, adds the file to
 * the gallery (not when its folder is hidden by a leading dot), and reports to the callback on
 * the main thread.
 */
public class SaveTask implements Runnable {
    private final CanvasManager canvasManager;
    private final String path;
    private final SaveCallback callback;
    private final Bitmap bitmap;
    private final Exception captureError;

    /**
     * Without a path nothing is written, but the callback still receives the captured bitmap.
     */
    public SaveTask(CanvasManager canvasManager, SaveOptions options, SaveCallback callback) {
        this(canvasManager, null, options, callback);
    }

    public SaveTask(CanvasManager canvasManager, String path, SaveOptions options, SaveCallback callback) {
        this.canvasManager = canvasManager;
        this.path = path;
        this.callback = callback;
        Bitmap captured = null;
        Exception error = null;
        // Capture runs on the constructing thread. A failure is kept and reported from run()
        // instead of being thrown.
        try {
            captured = canvasManager.captureBitmap(options.transparencyEnabled);
            // Items are detached only after a successful capture.
            if (options.clearViewsEnabled) canvasManager.detachViews();
        } catch (RuntimeException e) {
            error = e;
        }
        bitmap = captured;
        captureError = error;
    }

    /** Copies the saved JPEG into the shared Pictures collection. */
    private void addToGallery() {
        File file = new File(path);
        // Before API 29 the file is scanned in place. From 29 on, a copy goes into MediaStore
        // under Pictures/VideoMakerSlideshow, so the picture then exists twice.
        if (Build.VERSION.SDK_INT < 29) {
            MediaScannerConnection.scanFile(canvasManager.context, new String[]{path}, new String[]{"image/jpeg"}, null);
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/VideoMakerSlideshow");
            ContentResolver resolver = canvasManager.context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
            if (uri == null) return;
            try (OutputStream out = resolver.openOutputStream(uri)) {
                Files.copy(file.toPath(), out);
            }
        } catch (Exception e) {
            // Gallery failures are only logged, and the save still reports success.
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        Exception error = captureError;
        if (error == null && path != null) {
            try (OutputStream out = new FileOutputStream(path)) {
                // If compress returns false, that is treated as an error.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) throw new java.io.IOException("JPEG encoding failed");
            } catch (Exception e) {
                error = e;
            }
            // A folder whose name starts with a dot is hidden, so its files stay out of the
            // gallery.
            if (error == null && !new File(path).getParentFile().getName().startsWith(".")) addToGallery();
        }
        final Exception result = error;
        // The listener and callback run on the main thread because they touch views.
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
