/*
 * Applies the font picked from a list to one text entry. It loads a Typeface from the chosen file
 * path, shows it on the title view, stores the path on the entry, redraws the preview through
 * EffectsHost.drawText and closes the picker dialog.
 */
package app.slideshow.editor.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public final class FontItemClickListener implements AdapterView.OnItemClickListener {

    public final EffectsHost host;
    /**
     * items holds font file paths as raw objects; each is cast to String by list position, so they
     * must line up with the rows the user taps.
     */
    public final ArrayList items;
    public final int index;
    public final TextView titleView;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;
    public final ImageView preview;
    public final Dialog dialog;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        String fontPath = (String) items.get(position);
        Typeface typeface;
        try {
            typeface = Typeface.createFromFile(fontPath);
        } catch (RuntimeException e) {
            // If the file cannot be loaded as a Typeface, the click ends here: the entry keeps its
            // old font and the dialog stays open.
            return;
        }
        titleView.setTypeface(typeface, 0);
        VideoMakerSlideshow0345.textItems.get(index).fontName = fontPath;
        // The path is set before drawText runs, so any read of fontName during the redraw sees the
        // new value.
        host.drawText(index, canvas, paint, bitmap, preview);
        dialog.dismiss();
    }

    public FontItemClickListener(EffectsHost host, ArrayList items, int index, TextView titleView, Canvas canvas, Paint paint, Bitmap bitmap, ImageView preview, Dialog dialog) {
        this.host = host;
        this.items = items;
        this.index = index;
        this.titleView = titleView;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
        this.preview = preview;
        this.dialog = dialog;
    }
}
