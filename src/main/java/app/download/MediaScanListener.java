/*
 * Singleton callback given to the media scanner; when a scan completes it only reads a constant
 * into a local.
 */
package app.download;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener INSTANCE = new MediaScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        int i = VideoDownloader.DownloadTask.DEFAULT_CODE;
    }
}
