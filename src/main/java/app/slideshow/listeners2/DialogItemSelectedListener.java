package app.slideshow.listeners2;

import android.content.DialogInterface;

import c.e.b.b.h.a.re2;

import app.slideshow.core.widget.colorpicker.ColorPickListener;

import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker06.PhotoEditorActivity;

/**
 * Applies the colour picked in the wheel dialog to the current image.
 */
public final class DialogItemSelectedListener implements ColorPickListener {

    public final PhotoEditorActivity slideshow;

    public DialogItemSelectedListener(PhotoEditorActivity slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public final void onItemSelected(DialogInterface dialogInterface, int i, Integer[] numArr) {
        PhotoEditorActivity slideshow = this.slideshow;
        // Only the selected colour is used; the array of all colours is ignored.
        re2.c(slideshow.tintTarget, slideshow.currentImageView, i);
    }
}
