package app.slideshow.core.photoeditor.canvas;

/**
 * How the canvas is saved: transparencyEnabled keeps a transparent background (otherwise it is
 * filled white); clearViewsEnabled removes the items from the canvas after the save.
 */
public class SaveOptions {
    public final boolean transparencyEnabled;
    public final boolean clearViewsEnabled;

    private SaveOptions(SaveOptionsBuilder b) {
        transparencyEnabled = b.transparencyEnabled;
        clearViewsEnabled = b.clearViewsEnabled;
    }

    public static class SaveOptionsBuilder {
        /**
         * Both default to true, so an untouched builder saves with transparency and takes the
         * items off the canvas afterwards.
         */
        public boolean transparencyEnabled = true;
        public boolean clearViewsEnabled = true;

        public SaveOptions build() { return new SaveOptions(this); }
    }
}
