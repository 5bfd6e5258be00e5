/*
 * When tapped, closes the effect dialog if it is showing and cancels its download by the stored id
 * when a manager exists, then hands cleanup to deleteEffectData, which hides the editor's loader
 * and removes the effect's folder; exceptions there are only printed.
 */
package h.a.a.download;

import android.view.View;

import com.coolerfall.download.DownloadManager;

public final class CancelEffectListener implements View.OnClickListener {
  public final EffectDownloadDialog owner;

  public final void onClick(View view) {
      EffectDownloadDialog effectDownloadDialog = owner;
      if (effectDownloadDialog.dialog.isShowing()) {
          effectDownloadDialog.dialog.dismiss();
      }
      DownloadManager downloadManager = effectDownloadDialog.downloadManager;
      if (downloadManager != null) {
          downloadManager.cancel(effectDownloadDialog.downloadId);
      }
      try {
          effectDownloadDialog.deleteEffectData();
      } catch (Exception e) {
          e.printStackTrace();
          e.toString();
      }
  }
  
    public CancelEffectListener(EffectDownloadDialog effectDownloadDialog) {
        owner = effectDownloadDialog;
    }
}
