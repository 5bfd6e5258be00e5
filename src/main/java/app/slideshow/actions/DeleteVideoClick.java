/*
 * Click listener that removes the selected video. It closes the activity's dialog if it is
 * showing, cancels a download through the activity's DownloadManager when one exists, then deletes
 * the file named by videoList at selectedPosition inside appDataDir.
 */
package app.slideshow.actions;

import android.view.View;

import java.io.File;

import com.coolerfall.download.DownloadManager;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0355;

public final class DeleteVideoClick implements View.OnClickListener {
    public final VideoMakerSlideshow0355 activity;

    public DeleteVideoClick(final VideoMakerSlideshow0355 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final VideoMakerSlideshow0355 activity = this.activity;
        if (activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
        final DownloadManager downloadManager = activity.downloadManager;
        if (downloadManager != null) {
            // deletedSize is the value handed to cancel as the download id.
            downloadManager.cancel(activity.deletedSize);
        }
        // selectedPosition must be a valid index into videoList, otherwise get throws
        // IndexOutOfBoundsException.
        final File file = new File(VideoMakerSlideshow0345.appDataDir, activity.videoList.get(activity.selectedPosition).fileName);
        activity.deleteFile(new File(file.getAbsolutePath()));
    }
}
