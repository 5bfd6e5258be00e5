package app.slideshow.core.photoeditor.tools.sheets;

import app.sticker.picker.StickerDialogB;

/** PhotoEditorActivity's name for the overlay sheet StickerDialogB. */
public class ColorDialog extends StickerDialogB {
}
