/*
 * Seek bar callback that sets the rotation of the editor's current view to the bar's value.
 */
package app.slideshow.core.photoeditor.listeners;

import android.widget.SeekBar;

import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker01.VideoMakerSlideshow0179;

/** Turns the selected item by the bar's value in degrees. */
public final class RotateSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoMakerSlideshow0179 editor;

    public RotateSeekListener(VideoMakerSlideshow0179 editor) { this.editor = editor; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The rotation is absolute, not added to the old one: progress 90 gives 90 degrees
        // whatever the earlier angle. With no current view, nothing happens.
        if (editor.currentView != null) editor.currentView.setRotation(progress);
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override public void onStopTrackingTouch(SeekBar seekBar) { }
}
