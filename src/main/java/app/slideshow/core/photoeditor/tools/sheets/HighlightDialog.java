package app.slideshow.core.photoeditor.tools.sheets;

import app.sticker.picker.StickerDialogD;

/** PhotoEditorActivity's name for the overlay sheet StickerDialogD. */
public class HighlightDialog extends StickerDialogD {
}
