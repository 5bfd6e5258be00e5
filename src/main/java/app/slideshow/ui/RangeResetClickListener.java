/*
 * Resets the waveform zoom, then copies the view's recalculated start, end, maximum and offset
 * back into the activity before refreshing its zoom buttons and display.
 */
package app.slideshow.ui;

import android.view.View;

import norvizo.videoeditor.makervideo.audio.SelectMusicActivity;

public final class RangeResetClickListener implements View.OnClickListener {
    public final SelectMusicActivity slideshow;

    @Override
    public final void onClick(View view) {
        slideshow.waveformView.resetZoom();
        slideshow.startPos = slideshow.waveformView.getStart();
        slideshow.endPos = slideshow.waveformView.getEnd();
        slideshow.maxPos = slideshow.waveformView.getMaxPos();
        slideshow.targetOffset = slideshow.waveformView.getOffset();
        // Matching scrollOffset to targetOffset leaves the current and target scroll equal after
        // the reset.
        slideshow.scrollOffset = slideshow.targetOffset;
        slideshow.refreshZoomButtons();
        slideshow.updateDisplay();
    }

    public RangeResetClickListener(SelectMusicActivity slideshow) {
        this.slideshow = slideshow;
    }
}
