/*
 * Maps the seek bar position directly to the image alpha of the editor's current image view,
 * whether or not the user made the change. With no current view, changes are dropped.
 */
package app.slideshow.listeners2;

import android.widget.SeekBar;

import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker06.PhotoEditorActivity;

public class ImageAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity slideshow;

    public ImageAlphaSeekListener(PhotoEditorActivity slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        if (slideshow.currentImageView != null){
            // setImageAlpha takes 0 for transparent up to 255 for opaque, so the bar is expected
            // to span that range.
            slideshow.currentImageView.setImageAlpha(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
