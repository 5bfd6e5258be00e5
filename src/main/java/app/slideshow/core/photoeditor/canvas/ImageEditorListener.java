package app.slideshow.core.photoeditor.canvas;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker010.SlideshowItem;
import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker0112.VideoMakerSlideshow0251;
import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker0112.StyledTextView;

/** What the photo-editor canvas tells its screen. */
public interface ImageEditorListener {
    /** A text item was double-tapped: edit its text. */
    void showTextInputDialog(View root, String text, int color);
    /** A text item was added: the text tools act on it from now on. */
    void bindTextView(StyledTextView textView, VideoMakerSlideshow0251 frame);
    /** A text item was tapped: bind it and show the text tools. */
    void bindTextViewAndShow(StyledTextView textView, VideoMakerSlideshow0251 frame);
    /** An item was added; count is the number of items now on the canvas. */
    void setItemIndex(SlideshowItem type, int count);
    /** An item was removed; count is the number of items left. */
    void onItemSelected(SlideshowItem type, int count);
    /** A tintable picture was tapped. */
    void selectImageWithTools(ImageView imageView, View root, View closeButton);
    /** A sticker picture was tapped. */
    void selectImageWithoutTools(ImageView imageView, View root);
    /**
     * Called for a long press on any item.
     */
    void onItemLongPressed(SlideshowItem type);
    /**
     * Sent only by the delete button, before onItemSelected and setItemCount.
     */
    void onItemDeleted(SlideshowItem type);
    /** The bitmap of the last save. */
    void setSourceBitmap(Bitmap bitmap);
    /**
     * The number of items on the canvas after an undo, redo or delete.
     */
    void setItemCount(int count);

    // The names VideoMakerSlideshow0179 gives its handlers (it maps the calls above to them).
    default void onImageSelected(ImageView imageView, View root, View closeButton) { }
    /**
     * These defaults do nothing, and CanvasManager never calls them; a screen that overrides only
     * these gets no events.
     */
    default void onImageDeselected(ImageView imageView, View root) { }
    default void onSlideshowItemOpened(SlideshowItem type) { }
    default void onSlideshowItemClosed(SlideshowItem type) { }
    default void onSlideshowItemChosen(SlideshowItem type, int count) { }
    default void bindTextAndPicker(StyledTextView textView, VideoMakerSlideshow0251 frame) { }
    default void attachTextView(StyledTextView textView, VideoMakerSlideshow0251 frame) { }
    default void setCurrentBitmap(Bitmap bitmap) { }
}
