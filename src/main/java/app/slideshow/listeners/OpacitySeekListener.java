/*
 * Seek bar listener that sets the editor's filter image opacity and stores the raw progress on the
 * project as its alpha value.
 */
package app.slideshow.listeners;

import android.widget.SeekBar;

import norvizo.videoeditor.makervideo.editor.EditorActivity;

public class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity editor;

    public OpacitySeekListener(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // View alpha takes 0 to 1, so progress is divided by 255: 255 is fully opaque, and 128
        // gives about 0.50.
        this.editor.filterImage.setAlpha(((float) i) / 255.0f);
        this.editor.project.alpha = i;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
