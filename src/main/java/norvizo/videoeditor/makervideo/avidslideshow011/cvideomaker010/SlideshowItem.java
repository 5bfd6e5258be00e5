package norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker010;

/**
 * The kind of an item placed on the photo-editor canvas.
 */
public enum SlideshowItem {
    /**
     * Adding or reordering constants changes their ordinal values.
     */
    BRUSH_DRAWING, TEXT, IMAGE, EMOJI
}
