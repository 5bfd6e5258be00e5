/*
 * Seek bar listener that sets the shadow radius of one text item in
 * VideoMakerSlideshow0345.textItems to the raw progress. It redraws that item through the host's
 * drawText.
 */
package app.slideshow.editor.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.SeekBar;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class SeekValueListener implements SeekBar.OnSeekBarChangeListener {

    public final EffectsHost host;
    public final int index;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;
    public final ImageView imageView;

    public SeekValueListener(EffectsHost host, int index, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView) {
        this.host = host;
        this.index = index;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    /**
     * Every change, whether user-made or not, is applied and redrawn; a progress of 12 gives a
     * radius of 12.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        VideoMakerSlideshow0345.textItems.get(this.index).shadowRadius = seekBar.getProgress();
        host.drawText(this.index, this.canvas, this.paint, this.bitmap, this.imageView);
    }

    /**
     * Starting a drag applies the current value too, so a touch without movement still redraws.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        VideoMakerSlideshow0345.textItems.get(this.index).shadowRadius = seekBar.getProgress();
        host.drawText(this.index, this.canvas, this.paint, this.bitmap, this.imageView);
    }

    /**
     * Nothing is done on release, since each change has already been applied.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
