/*
 * Seek bar callback that sets the image alpha of the selected picture from the bar's value.
 */
package app.slideshow.core.photoeditor.listeners;

import android.widget.SeekBar;

import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker01.VideoMakerSlideshow0179;

/** Sets the selected picture's alpha (0..255). */
public final class TransparencySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoMakerSlideshow0179 editor;

    public TransparencySeekListener(VideoMakerSlideshow0179 editor) { this.editor = editor; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setImageAlpha runs from 0 (invisible) to 255 (opaque) and changes only the picture, not
        // the view's background. With no picture selected, nothing changes.
        if (editor.activeImageView != null) editor.activeImageView.setImageAlpha(progress);
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override public void onStopTrackingTouch(SeekBar seekBar) { }
}
