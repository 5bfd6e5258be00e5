/*
 * Glide target that receives a downloaded frame bitmap for FrameAdapter. It saves the bitmap as a
 * PNG named after the frame item in the adapter's folder. It then makes that file the editor's
 * frame through the static framePath, the activity's setFrame and the settings' frame name. A
 * progress dialog shown by the caller is dismissed on both success and failure. On failure a toast
 * is shown, the frame image path is reset to its backup and the frame name is cleared.
 */
package app.slideshow.editor.ui;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import app.ui.rating.AppStorage;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0111;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class FrameLoadTarget extends CustomTarget {

    public final FrameAdapter owner;
    public final ProgressDialog progressDialog;
    public final VideoMakerSlideshow0111 frameItem;

    public FrameLoadTarget(FrameAdapter owner, ProgressDialog progressDialog, VideoMakerSlideshow0111 frameItem) {
        this.owner = owner;
        this.progressDialog = progressDialog;
        this.frameItem = frameItem;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Bitmap icon = (Bitmap) resource;
        icon.getHeight();
        this.progressDialog.dismiss();
        try {
            // The folder is created if missing. Opening the stream on an existing file truncates
            // it, so an earlier download with the same name is replaced.
            File folder = new File(owner.folderPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File file = new File(owner.folderPath, this.frameItem.name);
            file.getAbsolutePath();
            FileOutputStream out = new FileOutputStream(file);
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            System.gc();
            VideoMakerSlideshow0345.framePath = file.getAbsolutePath();
            owner.activity.setFrame(VideoMakerSlideshow0345.framePath);
            owner.settings.frameName = file.getName();
            // Once the new frame is set, AppStorage.frameImage is deleted if present.
            File tempImage = AppStorage.frameImage;
            if (tempImage.exists()) {
                tempImage.delete();
            }
            owner.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            StringBuilder sb = new StringBuilder();
            sb.append("error:");
            sb.append(e);
            sb.toString();
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        this.progressDialog.dismiss();
        owner.notifyDataSetChanged();
        Toast.makeText(owner.activity, "Can't load this Frame!", Toast.LENGTH_SHORT).show();
        owner.settings.frameImagePath = owner.settings.frameImagePathBackup;
        owner.settings.frameName = "";
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
