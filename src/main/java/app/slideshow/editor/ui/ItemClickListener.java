/*
 * Handles a tap on one effect cell from EffectAdapter and does nothing if the cell is already
 * checked. It first halts playback and the editor's progress ticker, then records the effect name.
 * The first cell clears the clip list and reloads wallpapers from the empty list. Any other cell,
 * if no download dialog is flagged as open, builds and starts an effect download dialog and at the
 * same time loads the item's image through Glide into ThumbnailSaveTarget.
 */
package app.slideshow.editor.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import h.a.a.download.CancelEffectListener;
import h.a.a.download.EffectDownloadDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.editor.EditorActivity;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0109;

public final class ItemClickListener implements View.OnClickListener {
   public final EffectAdapter adapter;
   public final EffectAdapter.EffectViewHolder holder;
   public final VideoMakerSlideshow0109 item;
   public final int position;
   public final String path;

   @Override
   public final void onClick(View view) {
      EffectAdapter adapter = this.adapter;
      EffectAdapter.EffectViewHolder holder = this.holder;
      VideoMakerSlideshow0109 item = this.item;
      int position = this.position;
      String path = this.path;
      if (!holder.checkBox.isChecked()) {
         EditorActivity editor = adapter.activity;
         // Playback is paused, the ticker's stopped flag is set, and playback is then stopped, all
         // before any effect setting changes; a null ticker is skipped.
         editor.playbackController.pause();
         EditorActivity.ProgressTicker renderTask = editor.progressTicker;
         if (renderTask != null) {
            renderTask.stopped = true;
         }
         editor.playbackController.stop();
         VideoMakerSlideshow0345 session = adapter.project;
         // effectName is set before either branch, so the first cell records its title too.
         session.effectName = item.title;
         if (position == 0) {
            // The emptied list counts as a change, so the preview is rendered again without it.
            VideoMakerSlideshow0345.wallpaperChanged = true;
            session.clipList.clear();
            adapter.activity.loadWallpapers(adapter.project.clipList);
            adapter.notifyDataSetChanged();
         } else if (!VideoMakerSlideshow0345.dialogShown) {
            // The static flag is set before the dialog is built and stays true after this click,
            // so later taps on non-first cells do nothing until something clears it.
            VideoMakerSlideshow0345.dialogShown = true;
            View loadingView = adapter.activity.effectLoaderView;
            if (loadingView != null) {
               loadingView.setVisibility(View.VISIBLE);
            }
            // Progress dialog shown while the effect is being downloaded
            EffectDownloadDialog downloadDialog = new EffectDownloadDialog(adapter.activity, adapter, adapter.effectGroup);
            downloadDialog.slide = item;
            // The dialog has no title, fills the screen and has a transparent background. Back
            // presses and outside taps do not close it; the cancel card is wired to
            // CancelEffectListener instead.
            downloadDialog.dialog = new Dialog(downloadDialog.activity);
            downloadDialog.dialog.setCancelable(false);
            downloadDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            downloadDialog.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            downloadDialog.dialog.setContentView(R.layout.view_videophoto_0024);
            downloadDialog.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            downloadDialog.dialog.setCanceledOnTouchOutside(false);
            downloadDialog.helper.showNativeAd(downloadDialog.activity, (FrameLayout) downloadDialog.dialog.findViewById(R.id.fl_adplaceholder));
            TextView titleView = (TextView) downloadDialog.dialog.findViewById(R.id.tv_title);
            titleView.setText(downloadDialog.activity.getString(R.string.str_first_time_to_use));
            downloadDialog.statusText = (TextView) downloadDialog.dialog.findViewById(R.id.tvDownloading);
            downloadDialog.statusText.setText(downloadDialog.activity.getString(R.string.str_first_time_to_use_sub));
            downloadDialog.progressBar = (ProgressBar) downloadDialog.dialog.findViewById(R.id.progress_download_video);
            downloadDialog.progressBar.setProgress(0);
            CardView cancelButton = (CardView) downloadDialog.dialog.findViewById(R.id.ll_cancel_download);
            cancelButton.setOnClickListener(new CancelEffectListener(downloadDialog));
            downloadDialog.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            downloadDialog.startDownload();
            // The image request runs alongside the download; ThumbnailSaveTarget gets the adapter
            // and the path captured at bind time.
            RequestBuilder request = Glide.with(adapter.activity).asBitmap().load(item.path);
            request.into(new ThumbnailSaveTarget(adapter, path));
         }
      }
   }

   public ItemClickListener(EffectAdapter adapter, EffectAdapter.EffectViewHolder holder, VideoMakerSlideshow0109 item, int position, String path) {
      this.adapter = adapter;
      this.holder = holder;
      this.item = item;
      this.position = position;
      this.path = path;
   }
}
