package h.a.a.download;

import android.view.View;

import c.d.a.i;

public final class CancelEffectListener implements View.OnClickListener {
  public final EffectDownloadDialog owner;

  public final void onClick(View view) {
      EffectDownloadDialog effectDownloadDialog = owner;
      if (effectDownloadDialog.dialog.isShowing()) {
          effectDownloadDialog.dialog.dismiss();
      }
      i downloadManager = effectDownloadDialog.downloadManager;
      if (downloadManager != null) {
          downloadManager.b(effectDownloadDialog.downloadId);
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
