/*
 * Public mutable record for a frame: its caption, file path, name and a portrait, square or
 * landscape shape.
 */
package norvizo.videoeditor.makervideo.avidslideshow003;

public class VideoMakerSlideshow0111 {
    public String caption;
    public String filePath;
    public String name;
    public TypeFrame frameType;

    public enum TypeFrame {
        PORTRAIT,
        SQUARE,
        LANDSCAPE
    }
}
