package app.slideshow.core.photoeditor.tools.sheets;

import android.app.Dialog;

import app.sticker.picker.EmojiSheet1;
import app.ui.callbacks.BitmapListener;

/** PhotoEditorActivity's name for the overlay sheet EmojiSheet1; its listener is the sheet's stickerSource. */
public class StrokeDialog extends EmojiSheet1 {
    public BitmapListener listener;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        stickerSource = listener;
        super.setupDialog(dialog, style);
    }
}
