/*
 * Sets one text entry's size from a SeekBar and redraws the preview after each change. The size is
 * the bar's progress times the shared VideoMakerSlideshow0345.scale, truncated to int, so progress
 * 40 at scale 1.5 gives 60 and progress 3 at scale 0.75 gives 2.
 */
package app.slideshow.editor.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.SeekBar;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final EffectsHost host;
    public final int index;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;
    public final ImageView preview;

    public ProgressSeekListener(EffectsHost host, int index, Canvas canvas, Paint paint, Bitmap bitmap, ImageView preview) {
        this.host = host;
        this.index = index;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
        this.preview = preview;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // This also runs for programmatic changes, since fromUser is not checked; the value comes
        // from getProgress rather than from the progress argument.
        VideoMakerSlideshow0345.textItems.get(index).textSize = (int) (seekBar.getProgress() * VideoMakerSlideshow0345.scale);
        host.drawText(index, canvas, paint, bitmap, preview);
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // The same size is computed again on release, so the entry ends on the bar's final
        // position.
        VideoMakerSlideshow0345.textItems.get(index).textSize = (int) (seekBar.getProgress() * VideoMakerSlideshow0345.scale);
        host.drawText(index, canvas, paint, bitmap, preview);
    }
}
