/*
 * Handles a tap on one frame cell from FrameAdapter and does nothing if that cell is already
 * checked. The first cell restores the backup frame path and removes the stored frame image. A
 * frame already on disk is applied directly. Any other frame is fetched through Glide as a bitmap
 * while a progress dialog shows, and FrameLoadTarget receives the result.
 */
package app.slideshow.editor.ui;

import android.app.ProgressDialog;
import android.view.View;

import java.io.File;

import app.ui.rating.AppStorage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0111;

public final class FrameClickListener implements View.OnClickListener {
   public final FrameAdapter adapter;
   public final FrameAdapter.FrameViewHolder holder;
   public final int position;
   public final VideoMakerSlideshow0111 item;
   public final File file;

   @Override
   public final void onClick(View view) {
      FrameAdapter adapter = this.adapter;
      FrameAdapter.FrameViewHolder holder = this.holder;
      int position = this.position;
      VideoMakerSlideshow0111 item = this.item;
      File file = this.file;

      if (!holder.checkBox.isChecked()) {
         if (position == 0) {
            VideoMakerSlideshow0345.selectedPath = adapter.settings.frameImagePathBackup;
            adapter.activity.setFrame(VideoMakerSlideshow0345.selectedPath);
            adapter.settings.frameName = item.name;

            File imageFile = AppStorage.frameImage;
            if (imageFile.exists()) {
                imageFile.delete();
            }
            adapter.notifyDataSetChanged();


         } else if (item.name == adapter.activity.project.frameImagePath || item.name.equalsIgnoreCase("")) {
            // Reached when the name is the same String object as the project's frame path (==
            // compares references) or is empty; nothing changes.
            return;
         } else if (file.exists()) {
            VideoMakerSlideshow0345.selectedPath = file.getAbsolutePath();

            adapter.activity.setFrame(VideoMakerSlideshow0345.selectedPath);

            String path1 = VideoMakerSlideshow0345.selectedPath;
            // The frame name is the text after the last '/', so "/x/frames/gold.png" gives
            // "gold.png"; settings.frameName then marks this cell checked on the next bind.
            String str = path1.substring(path1.lastIndexOf("/") + 1);
               adapter.settings.frameName = str;
            adapter.notifyDataSetChanged();
         } else {
            // The item's caption is used as the download source, and the cancelable dialog is
            // handed to FrameLoadTarget along with the item.
            VideoMakerSlideshow0345.selectedPath = item.caption;
            final ProgressDialog progress;
            progress = ProgressDialog.show(adapter.activity, "Wait", "Downloading Frame");
            progress.setCancelable(true);
            RequestBuilder request;
            request = Glide.with(adapter.activity).asBitmap().load(VideoMakerSlideshow0345.selectedPath);
            request.into(new FrameLoadTarget(adapter, progress, item));
         }
      }
   }

   public FrameClickListener(FrameAdapter adapter, FrameAdapter.FrameViewHolder holder, int position, VideoMakerSlideshow0111 item, File file) {
      this.adapter = adapter;
      this.holder = holder;
      this.position = position;
      this.item = item;
      this.file = file;
   }
}
