/*
 * Handles a tap on a filter cell and applies the chosen filter to the editor. Position 0 restores
 * the project's backup filter. Any other entry with a non-empty name is applied straight from its
 * local copy if one exists. Otherwise its image is downloaded with Glide as a bitmap, saved as a
 * PNG in the temp filter folder, and then applied. Each route updates the static
 * VideoMakerSlideshow0345.filterPath, calls the activity's setFilter, records the filter name on
 * the project and refreshes the adapter so the highlight moves.
 */
package app.slideshow.editor.ui;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.app.ProgressDialog;
import com.bumptech.glide.RequestBuilder;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import app.themes.download.FilterItem;
import app.ui.rating.AppStorage;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class FilterClickListener implements View.OnClickListener {

    public final FilterAdapter adapter;
    public final FilterAdapter.FilterViewHolder holder;
    public final int position;
    public final FilterItem filter;
    /**
     * Local file for this entry in the temp filter folder, as computed during binding.
     */
    public final File file;

    public FilterClickListener(FilterAdapter adapter, FilterAdapter.FilterViewHolder holder, int position, FilterItem filter, File file) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.filter = filter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        // A tap on the already selected cell does nothing.
        if (this.holder.checkBox.isChecked()) {
            return;
        }
        if (this.position == 0) {
            VideoMakerSlideshow0345.filterPath = this.adapter.project.filterImagePathBackup;
            this.adapter.activity.setFilter(VideoMakerSlideshow0345.filterPath);
            // filterName becomes "No Filter", which is this entry's name, so the entry is
            // highlighted after the refresh.
            this.adapter.project.filterName = this.filter.fileName;
            // AppStorage.filterImage is deleted if present, as after a completed download.
            File tempImage = AppStorage.filterImage;
            if (tempImage.exists()) {
                tempImage.delete();
            }
            this.adapter.notifyDataSetChanged();
        } else if (this.filter.fileName != this.adapter.activity.project.filterImagePath && !this.filter.fileName.equalsIgnoreCase("")) {
            if (this.file.exists()) {
                VideoMakerSlideshow0345.filterPath = this.file.getAbsolutePath();
                this.adapter.activity.setFilter(VideoMakerSlideshow0345.filterPath);
                // The name is the last path segment, which is the local file name, so it matches
                // the entry's fileName on the next bind.
                this.adapter.project.filterName = VideoMakerSlideshow0345.filterPath.substring(VideoMakerSlideshow0345.filterPath.lastIndexOf("/") + 1);
                this.adapter.notifyDataSetChanged();
                return;
            }
            // The remote path is stored before the download finishes. If it fails, filterPath
            // goes back to its previous value.
            final String previousFilterPath = VideoMakerSlideshow0345.filterPath;
            VideoMakerSlideshow0345.filterPath = this.filter.themePath;
            // The dialog is dismissed in both the success and the failure callbacks below.
            final ProgressDialog progressDialog = ProgressDialog.show(this.adapter.activity, "Wait", "Downloading Filter");
            progressDialog.setCancelable(true);
            RequestBuilder<Bitmap> bitmapRequest = Glide.with(this.adapter.activity).asBitmap();
            RequestBuilder<Bitmap> loadRequest = bitmapRequest.load(VideoMakerSlideshow0345.filterPath);
            loadRequest.into(new CustomTarget() {
                @Override
                public void onResourceReady(Object obj, Transition transition) {
                    Bitmap icon = (Bitmap) obj;
                    icon.getHeight();
                    progressDialog.dismiss();
                    try {
                        File folder = AppStorage.tempFilterDir;
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        // The file is named after the entry's fileName, which is the same path the
                        // adapter checks. After this, the next bind shows the entry's name instead
                        // of "Download". Any existing file or folder with that name is removed
                        // first.
                        File file = new File(folder, FilterClickListener.this.filter.fileName);
                        if (file.exists()) {
                            AppStorage.deleteRecursive(file);
                        }
                        FileOutputStream out = new FileOutputStream(file);
                        // Written as PNG; the quality value 100 has no effect for this lossless
                        // format.
                        icon.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                        System.gc();
                        // Only after the file is written does filterPath switch from the remote
                        // path to the local one.
                        VideoMakerSlideshow0345.filterPath = file.getAbsolutePath();
                        FilterClickListener.this.adapter.activity.setFilter(VideoMakerSlideshow0345.filterPath);
                        FilterClickListener.this.adapter.project.filterName = file.getName();
                        File tempImage = AppStorage.filterImage;
                        if (tempImage.exists()) {
                            tempImage.delete();
                        }
                        FilterClickListener.this.adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        StringBuilder sb = new StringBuilder();
                        sb.append("error:");
                        sb.append(e);
                        sb.toString();
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    progressDialog.dismiss();
                    // Along with restoring filterPath, the project's filter image path goes back
                    // to its backup and the filter name is cleared. After the refresh, no entry
                    // with a non-empty name is highlighted.
                    VideoMakerSlideshow0345.filterPath = previousFilterPath;
                    FilterClickListener.this.adapter.notifyDataSetChanged();
                    Toast.makeText(FilterClickListener.this.adapter.activity, "Can't load this Filter!", Toast.LENGTH_SHORT).show();
                    VideoMakerSlideshow0345 project = FilterClickListener.this.adapter.project;
                    project.filterImagePath = project.filterImagePathBackup;
                    project.filterName = "";
                }
            });
        }
    }
}
