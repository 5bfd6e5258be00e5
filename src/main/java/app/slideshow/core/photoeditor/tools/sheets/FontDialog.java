package app.slideshow.core.photoeditor.tools.sheets;

import app.sticker.picker.StickerDialogA;

/** PhotoEditorActivity's name for the overlay sheet StickerDialogA. */
public class FontDialog extends StickerDialogA {
}
