/*
 * Spinner adapter for theme names that also drives an animated text preview. Each row shows a name
 * and a demo button wired to DemoButtonListener, which fills textEffects and starts an
 * AnimationRunnable. On its own thread, that runnable posts one main-thread task per frame through
 * handler. Each task renders the current frame with drawEffects and advances frame. The fields
 * frame, selected and textEffects are shared by all of these, so two previews running at once
 * would advance the same counter.
 */
package app.slideshow.editor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import h.a.a.h0.model.TextEffect;
import norvizo.videoeditor.makervideo.R;

public class ThemeSpinnerAdapter extends ArrayAdapter<String> {
    public final Context context;
    public final LayoutInflater inflater;
    public final int layoutRes;
    public final List<String> items;
    /**
     * The frame that the next drawEffects call renders; the posted tasks increment it, and the
     * runnable resets it to 0.
     */
    public int frame = 0;
    /**
     * Index of the textItems entry the demo button copies; its first value comes from the
     * constructor argument.
     */
    public int selected = 0;
    public ArrayList<TextEffect> textEffects = new ArrayList<>();

    public Handler handler;

    public ThemeSpinnerAdapter(Context context, int layoutRes, List<String> items, int selected) {
        super(context, layoutRes, 0, items);

        this.selected = selected;
        // Bound to the main looper, so the tasks the worker thread posts run where views may be
        // updated.
        handler = new Handler (Looper.getMainLooper());

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
        this.items = items;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        return createView(i, viewGroup);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup){
        return createView(i, viewGroup);
    }

    /**
     * Inflates a fresh view for every position, so getView and getDropDownView never reuse the
     * recycled view; each row gets its own DemoButtonListener tied to this adapter.
     */
    public final View createView(final int i, ViewGroup viewGroup) {
        final View inflate = this.inflater.inflate(this.layoutRes, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.item_spinner);
        textView.setText(this.items.get(i));
        ((TextView) inflate.findViewById(R.id.buttonDemoTheme)).setOnClickListener(new DemoButtonListener(this));
        return inflate;
    }

    public class AnimationRunnable implements Runnable {
        public Bitmap frameBitmap;
        public ImageView target;

        public AnimationRunnable(Bitmap frameBitmap, ImageView target){
            this.frameBitmap = frameBitmap;
            this.target = target;
        }

        @Override
        public void run() {
            // posts 31 preview frames, 100 ms apart
            for (int j = 0; j <= 30; j++) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Each posted task runs later on the main thread, so frame advances only as the
                // tasks execute. Thirty-one tasks cover frames 0 to 30 of an effect spanning
                // startFrame 0 to endFrame 30.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            target.setImageBitmap(drawEffects(ThemeSpinnerAdapter.this, frameBitmap));
                            frame++;
                        } catch (Exception e) {
                            // If drawing throws, for example because a per-frame list is shorter
                            // than the frame index, the counter returns to 0, so later tasks start
                            // again from frame 0.
                            frame = 0;
                            handler.removeCallbacks(this);
                            e.printStackTrace();
                        }
                    }
                });
                if (j>=30) {
                    // On the last pass the counter is reset to 0 for the next preview.
                    frame = 0;
                    handler.removeCallbacks(this);
                }
            }
        }
    }

    /**
     * Renders one frame. It copies the given bitmap into a mutable one, then draws the text of
     * every effect whose startFrame..endFrame range holds the current frame. Per-frame lists are
     * indexed by frame - startFrame, so with startFrame 0 and frame 12 the draw reads entry 12.
     */
    public static Bitmap drawEffects(ThemeSpinnerAdapter themeAdapter, Bitmap bitmap) {
        // Copying leaves the blank source untouched, so every frame starts from the same
        // background.
        Bitmap bitmap1 = bitmap.copy(bitmap.getConfig(), true);
        Canvas canvas = new Canvas(bitmap1);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        canvas.drawBitmap(bitmap1, 0.0f, 0.0f, paint);
        for (int i = 0; i < themeAdapter.textEffects.size(); i++) {
            // The range is inclusive at both ends, so an effect from 0 to 30 is drawn on frames 0
            // through 30.
            if (themeAdapter.textEffects.get(i).startFrame <= themeAdapter.frame && themeAdapter.frame <= themeAdapter.textEffects.get(i).endFrame) {
                int frame = themeAdapter.frame - themeAdapter.textEffects.get(i).startFrame;
                // fontName is used as a file path. When it is null, the paint keeps its default
                // typeface, or the one set for an earlier effect in the same frame, because one
                // Paint serves the whole loop.
                if (themeAdapter.textEffects.get(i).fontName != null) {
                    paint.setTypeface(Typeface.createFromFile(themeAdapter.textEffects.get(i).fontName));
                }
                // A per-frame list replaces its fixed value only when non-empty, and a non-empty
                // list must have an entry at the relative frame index.
                if (themeAdapter.textEffects.get(i).textSizes.size() > 0) {
                    paint.setTextSize((float) themeAdapter.textEffects.get(i).textSizes.get(frame).intValue());
                } else {
                    paint.setTextSize(themeAdapter.textEffects.get(i).textSize);
                }
                if (themeAdapter.textEffects.get(i).colorAlphas.size() > 0) {
                    paint.setColor(themeAdapter.textEffects.get(i).colorAlphas.get(frame).intValue());
                } else {
                    paint.setColor(themeAdapter.textEffects.get(i).color);
                }
                if (themeAdapter.textEffects.get(i).shadowColorAlphas.size() > 0) {
                    // The radius, dx and dy always come from the fixed fields; only the shadow
                    // color can change from frame to frame.
                    paint.setShadowLayer(themeAdapter.textEffects.get(i).shadowRadius, (float) themeAdapter.textEffects.get(i).shadowDx, (float) themeAdapter.textEffects.get(i).shadowDy, themeAdapter.textEffects.get(i).shadowColorAlphas.get(frame).intValue());
                } else {
                    paint.setShadowLayer(themeAdapter.textEffects.get(i).shadowRadius, (float) themeAdapter.textEffects.get(i).shadowDx, (float) themeAdapter.textEffects.get(i).shadowDy, themeAdapter.textEffects.get(i).shadowColor);
                }
                if (themeAdapter.textEffects.get(i).shadowOffsets.size() > 0) {
                    // When per-frame offsets exist, their offsetX and offsetY set the text's
                    // position in place of x and y; they do not shift the shadow.
                    canvas.drawText(themeAdapter.textEffects.get(i).text, (float) themeAdapter.textEffects.get(i).shadowOffsets.get(frame).offsetX, (float) themeAdapter.textEffects.get(i).shadowOffsets.get(frame).offsetY, paint);
                } else {
                    canvas.drawText(themeAdapter.textEffects.get(i).text, (float) themeAdapter.textEffects.get(i).x, (float) themeAdapter.textEffects.get(i).y, paint);
                }
            }
        }
        return bitmap1;
    }

}
