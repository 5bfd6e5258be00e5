package app.slideshow.ui;

/**
 * The AAC/M4A reader that AudioFormatsProvider hands out; SoundFile's MediaCodec reader decodes
 * these formats as it does the others.
 */
public class AudioSource extends SoundFile {
    /**
     * Needs no setup of its own; reading is left to SoundFile.readFile.
     */
    public AudioSource() {
    }
}
