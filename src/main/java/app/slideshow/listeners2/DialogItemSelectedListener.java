/*
 * Receives the OK press of the colour picker and forwards the selected colour, passed as the int
 * argument, to a new ColorSelectedListener. The Integer array argument is not used.
 */
package app.slideshow.listeners2;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker06.PhotoEditorActivity;

public final class DialogItemSelectedListener implements ColorPickerClickListener {

    public final PhotoEditorActivity slideshow;

    public DialogItemSelectedListener(PhotoEditorActivity slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i, Integer[] numArr) {
        PhotoEditorActivity slideshow = this.slideshow;
        new ColorSelectedListener(slideshow).onSwatchSelected(i);
    }
}
