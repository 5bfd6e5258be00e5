package app.slideshow.listeners;

import android.graphics.drawable.Drawable;

import norvizo.videoeditor.makervideo.editor.EditorActivity;

/**
 * Places the loaded drawable into the single-theme preview.
 */
public class ImageLoadTarget extends c.c.a.p.h.c_2 {

    private final EditorActivity slideshow;

    public ImageLoadTarget(EditorActivity context) {
        this.slideshow = context;
    }

    @Override
    public void b(Object drawableObj, c.c.a.p.i.b_2 transition) {
        // The cast throws if the loaded resource is not a Drawable.
        Drawable resource = (Drawable) drawableObj;
        slideshow.singleThemePreview.setImageDrawable(resource);
    }

    @Override
    public void f(Drawable drawable) {
    }
}
