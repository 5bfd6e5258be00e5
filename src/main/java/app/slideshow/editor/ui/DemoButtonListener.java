/*
 * Shows a preview dialog for the theme selected in a ThemeSpinnerAdapter. On click it rebuilds the
 * adapter's textEffects list with at most one effect: a copy, spanning frames 0 to 30, of the text
 * item at the adapter's selected index. It then creates a blank bitmap sized to the slideshow
 * canvas and starts an AnimationRunnable on a new thread, which draws the frames into the dialog's
 * image view. The dialog's exit button dismisses it.
 */
package app.slideshow.editor.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import h.a.a.h0.model.TextEffect;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class DemoButtonListener implements View.OnClickListener {
    public final ThemeSpinnerAdapter themeAdapter;

    public DemoButtonListener(ThemeSpinnerAdapter themeAdapter) {
        this.themeAdapter = themeAdapter;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(this.themeAdapter.context);
        dialog.setContentView(R.layout.view_videophoto_0064);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.drawText);
        ThemeSpinnerAdapter adapter = this.themeAdapter;
        // Clearing first keeps only the current selection in the preview, so effects from earlier
        // demos don't pile up in the adapter's shared list.
        adapter.textEffects.clear();
        for (int i = 0; i < VideoMakerSlideshow0345.textItems.size(); i++) {
            // Only the item whose index equals selected is copied; if selected is outside the
            // textItems range, nothing is added and the preview stays blank.
            if (i == adapter.selected) {
                TextEffect textEffect = new TextEffect();
                textEffect.startFrame = 0;
                // Frames 0 to 30 match the 31 frames AnimationRunnable posts, so frame -
                // startFrame indexes entries 0 to 30 of the per-frame lists.
                textEffect.endFrame = 30;
                textEffect.text = VideoMakerSlideshow0345.textItems.get(i).text;
                // The per-frame lists are assigned by reference, so the effect reads the same list
                // objects that the text item holds.
                textEffect.shadowOffsets = VideoMakerSlideshow0345.textItems.get(i).shadowOffsets;
                textEffect.shadowColorAlphas = VideoMakerSlideshow0345.textItems.get(i).shadowColorAlphas;
                textEffect.colorAlphas = VideoMakerSlideshow0345.textItems.get(i).colorAlphas;
                textEffect.shadowRadius = VideoMakerSlideshow0345.textItems.get(i).shadowRadius;
                textEffect.shadowDx = VideoMakerSlideshow0345.textItems.get(i).shadowDx;
                textEffect.x = VideoMakerSlideshow0345.textItems.get(i).x;
                textEffect.textSize = VideoMakerSlideshow0345.textItems.get(i).textSize;
                textEffect.color = VideoMakerSlideshow0345.textItems.get(i).color;
                textEffect.shadowColor = VideoMakerSlideshow0345.textItems.get(i).shadowColor;
                textEffect.fontName = VideoMakerSlideshow0345.textItems.get(i).fontName;
                textEffect.id = VideoMakerSlideshow0345.textItems.get(i).id;
                textEffect.textSizes = VideoMakerSlideshow0345.textItems.get(i).textSizes;
                textEffect.shadowDy = VideoMakerSlideshow0345.textItems.get(i).shadowDy;
                textEffect.y = VideoMakerSlideshow0345.textItems.get(i).y;
                adapter.textEffects.add(textEffect);
            }
        }
        // An ARGB_8888 bitmap starts fully transparent; drawEffects copies it on each frame, so
        // text never builds up from one frame to the next.
        Bitmap createBitmap = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);
        new Canvas(createBitmap);
        // The runnable sleeps between frames, so it runs off the main thread and posts the drawing
        // back through the adapter's main-looper handler.
        new Thread(adapter.new AnimationRunnable(createBitmap, imageView)).start();
        dialog.findViewById(R.id.buttonExitDemo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
