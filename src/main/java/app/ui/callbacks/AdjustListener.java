package app.ui.callbacks;

/**
 * Receives alpha and colour channel values as ints.
 */
public interface AdjustListener {
    void setAlpha(int i);

    void setBlue(int i);

    void setGreen(int i);

    void setRed(int i);

    /** VideoMakerSlideshow0179's name for its setAlpha work. */
    default void setTextStyle(int i) { }
}
