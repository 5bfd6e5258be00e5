/*
 * Rotates the editor's anchor view to the seek bar's position in degrees; for example, progress 90
 * turns it a quarter turn clockwise. User and programmatic changes are treated alike, and nothing
 * happens without an anchor view.
 */
package app.slideshow.listeners2;

import android.widget.SeekBar;

import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker06.PhotoEditorActivity;

public class RotationSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity slideshow;

    public RotationSeekListener(PhotoEditorActivity slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        if (slideshow.anchorView != null) {
            slideshow.anchorView.setRotation((float) i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
