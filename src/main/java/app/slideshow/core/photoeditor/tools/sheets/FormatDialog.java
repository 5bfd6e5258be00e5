package app.slideshow.core.photoeditor.tools.sheets;

import app.sticker.picker.StickerDialogC;

/** PhotoEditorActivity's name for the overlay sheet StickerDialogC. */
public class FormatDialog extends StickerDialogC {
}
