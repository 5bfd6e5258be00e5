package app.slideshow.core.photoeditor.tools.sheets;

import app.sticker.picker.StickerDialogE;

/** PhotoEditorActivity's name for the overlay sheet StickerDialogE. */
public class SpacingDialog extends StickerDialogE {
}
