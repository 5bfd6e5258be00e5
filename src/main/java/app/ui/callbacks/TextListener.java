package app.ui.callbacks;

/**
 * Receives caption text for display.
 */
public interface TextListener {
    void setCaption(String str);

    /** VideoMakerSlideshow0179's name for its setCaption work. */
    default void setTextFont(String str) { }
}
