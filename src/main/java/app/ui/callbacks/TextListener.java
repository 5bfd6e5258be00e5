package app.ui.callbacks;

/**
 * Receives caption text for display.
 */
public interface TextListener {
    void setCaption(String str);
}
