package app.slideshow.ui;

/**
 * The screen size in pixels, measured once by the first screen (Splash, Home, the editor) and read
 * by the layouts that size themselves from it. size is the side of the square preview box.
 */
public class ScreenSize {
    public static int width, height;
    /**
     * Stays at 720 until a screen measures the display, so layouts that read it early get a 720
     * box.
     */
    public static int size = 720;
}
