package norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker010;

/**
 * The kind of an item placed on the photo-editor canvas (PhotoEditorActivity calls it
 * SlideshowItem).
 */
public enum VideoMakerSlideshow0247 {
    BRUSH_DRAWING, TEXT, IMAGE, EMOJI
}
