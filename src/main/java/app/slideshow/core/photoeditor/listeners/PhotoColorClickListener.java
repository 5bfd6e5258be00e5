/*
 * Click handler that opens a flower-style colour wheel dialog on the editor. OK passes the picked
 * colour to ColorPickListener, and Cancel just closes the dialog.
 */
package app.slideshow.core.photoeditor.listeners;

import android.view.View;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker01.VideoMakerSlideshow0179;

/** Opens the colour wheel; OK tints the selected picture (PhotoEditorActivity uses ColorPickerClickListener). */
public final class PhotoColorClickListener implements View.OnClickListener {
    public final VideoMakerSlideshow0179 editor;

    public PhotoColorClickListener(VideoMakerSlideshow0179 editor) { this.editor = editor; }

    @Override
    public void onClick(View view) {
        // A new ColorPickListener reads activeImageView when OK is pressed, so the tint goes to
        // the picture selected at that moment, not when the dialog opened.
        ColorPickerDialogBuilder.with(editor).setTitle("Select color").wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12)
                .setPositiveButton("OK", (dialog, color, all) -> new ColorPickListener(editor).onSwatchSelected(color))
                .setNegativeButton("Cancel", null).build().show();
    }
}
