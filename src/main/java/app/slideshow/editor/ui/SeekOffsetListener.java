/*
 * Seek bar listener that sets the horizontal shadow offset of one text item in
 * VideoMakerSlideshow0345.textItems. It redraws that item through the host's drawText, using the
 * canvas, paint, bitmap and image view given at construction.
 */
package app.slideshow.editor.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.SeekBar;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class SeekOffsetListener implements SeekBar.OnSeekBarChangeListener {

    public final EffectsHost host;
    public final int index;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;
    public final ImageView imageView;

    public SeekOffsetListener(EffectsHost host, int index, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView) {
        this.host = host;
        this.index = index;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    /**
     * fromUser is ignored, so changes made in code are also applied and redrawn.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The progress is centred on 50: both branches give progress minus 50, so 20 becomes -30,
        // 50 becomes 0 and 70 becomes 20.
        int offset = seekBar.getProgress();
        if (offset < 50) {
            offset = -(50 - offset);
        } else {
            offset -= 50;
        }
        VideoMakerSlideshow0345.textItems.get(this.index).shadowDx = offset;
        host.drawText(this.index, this.canvas, this.paint, this.bitmap, this.imageView);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The same mapping is applied when a drag starts, so a touch without movement still takes
        // effect.
        int progress = seekBar.getProgress();
        if (progress < 50) {
            progress = -(50 - progress);
        } else {
            progress -= 50;
        }
        VideoMakerSlideshow0345.textItems.get(this.index).shadowDx = progress;
        host.drawText(this.index, this.canvas, this.paint, this.bitmap, this.imageView);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
