/*
 * Maps a seek bar's progress to a vertical shadow offset for one text item and redraws it. Each
 * progress change and each touch start writes the offset into the shared textItems list at the
 * captured position. The host then draws onto the captured canvas, bitmap and image view. Stopping
 * a touch does nothing.
 */
package app.slideshow.editor.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.SeekBar;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class OffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EffectsHost adapter;
    public final int position;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;
    public final ImageView imageView;

    public OffsetSeekBarListener(EffectsHost adapter, int i, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView) {
        this.adapter = adapter;
        this.position = i;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int i, boolean fromUser) {
        // progress 50 is the centre, giving a shadow offset of 0
        int offset;
        int progress = bar.getProgress();
        // Both branches equal progress - 50: progress 20 gives -(50 - 20) = -30, and progress 80
        // gives 30.
        if (progress < 50) {
            int distance = 50 - progress;
            offset = -distance;
        } else {
            offset = progress - 50;
        }
        // The position indexes the static list directly, so it must still be in range while the
        // bar is in use.
        VideoMakerSlideshow0345.textItems.get(this.position).shadowDy = offset;
        this.adapter.drawText(this.position, this.canvas, this.paint, this.bitmap, this.imageView);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        // Repeats the same mapping so the preview updates as soon as the thumb is touched, before
        // any movement.
        int offset;
        int progress = bar.getProgress();
        if (progress < 50) {
            int distance = 50 - progress;
            offset = -distance;
        } else {
            offset = progress - 50;
        }
        VideoMakerSlideshow0345.textItems.get(this.position).shadowDy = offset;
        this.adapter.drawText(this.position, this.canvas, this.paint, this.bitmap, this.imageView);
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
