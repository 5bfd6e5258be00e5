/*
 * Factory that gives SoundFile an AudioSource decoder and reports the aac and m4a extensions.
 */
package app.slideshow.ui;

public class AudioFormatsProvider implements SoundFile.AudioSourceFactory {
    @Override
    public SoundFile create() {
        return new AudioSource();
    }

    @Override
    public String[] getSupportedExtensions() {
        return new String[]{"aac", "m4a"};
    }
}
