/*
 * Handles the end of an FFmpeg run in the secondary editor based on its return code. On 0 the new
 * file is registered with the media scanner, the previous output is deleted and replaced, and the
 * result is passed on; any other code reports failure. Both paths close the progress dialog if it
 * is showing.
 */
package app.slideshow.actions;

import android.app.Dialog;
import android.media.MediaScannerConnection;

import java.io.File;

import app.download.NetworkUtils;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import norvizo.videoeditor.makervideo.avidslideshow007.VideoMakerSlideshow0152;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

/**
 * Secondary editor completion callback: on success scans the new file, deletes the
 * previous output and passes the new path to saveVideoResult; otherwise reports failure.
 */
public final class ScanCompleteListener implements ExecuteCallback {
    public final VideoMakerSlideshow0354 activity;
    public final String filePath;

    public ScanCompleteListener(VideoMakerSlideshow0354 activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public final void apply(long j, int i) {
        VideoMakerSlideshow0354 a = activity;
        String path = filePath;
        // In mobile-ffmpeg a return code of 0 means the command succeeded.
        if (i == 0) {
            // Registers the new file with the system media scanner so media apps can list it.
            MediaScannerConnection.scanFile(a.getApplicationContext(),
                    new String[]{new File(path).getAbsolutePath()},
                    new String[]{"mp4"}, null);
            // The old output is deleted before outputPath is overwritten; in the reverse order the
            // fresh file would be removed instead.
            new File(a.outputPath).delete();
            Dialog d = a.dialog;
            if (d != null && d.isShowing()) {
                a.dialog.dismiss();
            }
            a.outputPath = path;
            // Hands the new path to saveVideoResult with VideoMakerSlideshow0152 as the target
            // class and the standard text extra key.
            a.saveVideoResult(VideoMakerSlideshow0152.class, "android.intent.extra.TEXT", path);
        } else {
            Dialog d = a.dialog;
            if (d != null && d.isShowing()) {
                a.dialog.dismiss();
            }
            NetworkUtils.showMessage(a.activity, "Failed..");
        }
    }
}
