/*
 * Receives an image loaded by Glide and writes it as a PNG thumbnail for one effect under
 * VideoMakerSlideshow0345.appDataDir. The path comes from the owner's effectGroup and the effect
 * name; group 2 and name wave give datasourceEffect2/wave/wave.png inside that directory.
 */
package app.slideshow.editor.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class ThumbnailSaveTarget extends CustomTarget {

    public final EffectAdapter owner;
    public final String effectName;

    public ThumbnailSaveTarget(EffectAdapter slideshowHost, String effectName) {
        super();
        owner = slideshowHost;
        this.effectName = effectName;
    }

    @Override
    public void onResourceReady(Object obj, Transition transition) {
        // The cast requires the Glide request to deliver a Bitmap; any other resource type throws
        // ClassCastException here.
        onResourceReady((Bitmap) obj);
    }

    /**
     * There is nothing to release, as the bitmap is not kept after writing.
     */
    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    public void onResourceReady(Bitmap bitmap) {
        try {
            File file = new File(VideoMakerSlideshow0345.appDataDir, "datasourceEffect" + owner.effectGroup + "/" + effectName + "/" + effectName + ".png");
            // FileOutputStream does not create parent folders, so a missing effect directory
            // throws here, the exception is caught below, and no thumbnail is written.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            String message = "Thumb effect save in: " + file;
        } catch (Exception e) {
            String message = "Lu file thumb effect eror: " + e;
        }
    }
}
