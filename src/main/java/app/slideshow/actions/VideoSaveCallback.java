/*
 * FFmpeg completion callback for the change-music export. On return code 0 it registers the new
 * file with the media scanner and deletes the file at slideshow.text. It then closes the progress
 * dialog, stores the new path in text, shows where the video was saved, opens
 * VideoMakerSlideshow0152 with that path and finishes the activity. Any other code only closes the
 * dialog and reports failure.
 */
package app.slideshow.actions;

import android.app.Dialog;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;

import app.ads.ItemInfo;
import app.download.NetworkUtils;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import norvizo.videoeditor.makervideo.avidslideshow007.VideoMakerSlideshow0152;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0353;

public final class VideoSaveCallback implements ExecuteCallback {
    public final String outputPath;
    public final VideoMakerSlideshow0353 slideshow;

    public VideoSaveCallback(final VideoMakerSlideshow0353 slideshow, final String outputPath) {
        this.slideshow = slideshow;
        this.outputPath = outputPath;
    }

    @Override
    public final void apply(final long n, final int n2) {
        final VideoMakerSlideshow0353 slideshow = this.slideshow;
        final String outputPath = this.outputPath;
        // n2 is FFmpeg's return code: 0 means success, and every non-zero value takes the failure
        // branch.
        if (n2 == 0) {
            // Scanning registers the new video with the media store; null means no completion
            // listener is notified.
            MediaScannerConnection.scanFile(slideshow.getApplicationContext(), new String[]{new File(outputPath).getAbsolutePath()}, new String[]{"mp4"}, null);
            // The old file is deleted before text is overwritten below, because that field still
            // holds its path at this point.
            new File(slideshow.text).delete();
            final Dialog downloadDialog = slideshow.downloadDialog;
            if (downloadDialog != null && downloadDialog.isShowing()) {
                slideshow.downloadDialog.dismiss();
            }
            slideshow.text = outputPath;
            NetworkUtils.showMessage(slideshow.activity, "Video save in:" + outputPath);
            // The path is passed to the next screen as a list of label/value ItemInfo pairs, here
            // android.intent.extra.TEXT mapped to the output path.
            final ArrayList<ItemInfo> list = new ArrayList<>();
            final ItemInfo item = new ItemInfo();
            item.label = "android.intent.extra.TEXT";
            item.value = outputPath;
            list.add(item);
            slideshow.helper.openActivity(slideshow.activity, VideoMakerSlideshow0152.class, list);
            // Finishing after openActivity leaves the new screen on top without this activity
            // behind it.
            slideshow.finish();
        } else {
            final Dialog downloadDialog2 = slideshow.downloadDialog;
            if (downloadDialog2 != null && downloadDialog2.isShowing()) {
                slideshow.downloadDialog.dismiss();
            }
            NetworkUtils.showMessage(slideshow.activity, "Failed..");
        }
    }
}
