/*
 * On each click, builds and shows a fresh flower-wheel colour picker dialog over the photo editor.
 * Pressing OK passes the picked colour to DialogItemSelectedListener, which tints the editor's
 * current image view. Cancel uses the shared DefaultDialogClickListener, which leaves the editor
 * unchanged.
 */
package app.slideshow.listeners2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import com.flask.colorpicker.ColorPickerView;
import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker06.PhotoEditorActivity;

public final class ColorPickerClickListener implements View.OnClickListener {

    public final PhotoEditorActivity slideshow;

    public ColorPickerClickListener(PhotoEditorActivity photoEditorActivity) {
        this.slideshow = photoEditorActivity;
    }

    @Override
    public final void onClick(View view) {
        PhotoEditorActivity slideshow = this.slideshow;
        ColorPickerDialogBuilder dialog = ColorPickerDialogBuilder.with(slideshow);
        dialog.setTitle("Select color");

        dialog.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        dialog.density(12);
        DialogItemSelectedListener itemListener = new DialogItemSelectedListener(slideshow);

        dialog.setPositiveButton("OK", itemListener);

        DefaultDialogClickListener negListener = DefaultDialogClickListener.INSTANCE;
        dialog.setNegativeButton("Cancel", negListener);
        // A new dialog is built on every click, so nothing carries over from a previous pick.
        AlertDialog alertDialog = dialog.build();

        alertDialog.show();
    }
}
