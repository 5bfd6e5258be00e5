/*
 * A Glide target that puts the loaded drawable into the editor's single-theme preview image.
 */
package app.slideshow.listeners;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.drawable.Drawable;

import norvizo.videoeditor.makervideo.editor.EditorActivity;

public class ImageLoadTarget extends CustomTarget<Drawable> {

    private final EditorActivity slideshow;

    public ImageLoadTarget(EditorActivity context) {
        this.slideshow = context;
    }

    @Override
    public void onResourceReady(Drawable drawableObj, Transition<? super Drawable> transition) {
        Drawable resource = (Drawable) drawableObj;
        slideshow.singleThemePreview.setImageDrawable(resource);
    }

    /**
     * The preview is not reset here, so the last drawable stays on the view after Glide clears the
     * request.
     */
    @Override
    public void onLoadCleared(Drawable drawable) {
    }
}
