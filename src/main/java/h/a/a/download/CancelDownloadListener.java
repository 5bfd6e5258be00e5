/*
 * When the cancel card is tapped, closes the owner's dialog if it is showing, cancels the queued
 * download by the owner's stored id when a download manager exists, and then deletes the
 * datasource/datasource extraction folder under the app data directory; any exception from that
 * delete is only printed.
 */
package h.a.a.download;

import android.view.View;

import com.coolerfall.download.DownloadManager;

import java.io.File;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public final class CancelDownloadListener implements View.OnClickListener{
  public final DataDownloadDialog owner;

  public final void onClick(View view) {
      DataDownloadDialog downloadDialog = owner;
      if (downloadDialog.dialog.isShowing()) {
          downloadDialog.dialog.dismiss();
      }
      DownloadManager downloadManager = downloadDialog.downloadManager;
      if (downloadManager != null) {
          downloadManager.cancel(downloadDialog.downloadId);
      }
      try {
          File f = new File(VideoMakerSlideshow0345.appDataDir, "datasource/datasource");
          downloadDialog.deleteRecursive(f);
      } catch (Exception e) {
          e.printStackTrace();
          e.toString();
      }
  }
  
    public CancelDownloadListener(DataDownloadDialog dataDownloadDialog) {
        owner = dataDownloadDialog;
    }
}
