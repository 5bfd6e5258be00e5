/*
 * Opens a font-selection dialog for one text item. On click it lists the asset names found in the
 * second overlay folder and shows them through FontListAdapter. It hands that list, the item
 * position, the drawing targets and the dialog itself to a FontItemClickListener. The same list
 * object backs both the adapter and the listener, so row i in the view matches entry i that the
 * listener receives.
 */
package app.slideshow.editor.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.cvideomaker08.VideoMakerSlideshow0384;

public final class FontDialogClickListener implements View.OnClickListener {
    public final EffectsHost adapter;
    public final int position;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;
    public final ImageView imageView;
    public final TextView textView;

    @Override
    public final void onClick(View view) {
        EffectsHost adapter = this.adapter;
        int position = this.position;
        Canvas canvas = this.canvas;
        Paint paint = this.paint;
        Bitmap bitmap = this.bitmap;
        ImageView imageView = this.imageView;
        TextView textView = this.textView;
        Dialog dialog = new Dialog(adapter.activity);
        dialog.setContentView(R.layout.view_videophoto_0063);
        dialog.setTitle(adapter.activity.getString(R.string.str_dialog_title_select_font));
        ListView listView = (ListView) dialog.findViewById(R.id.list_style);
        // Index 1 of overlayFolders is the folder searched; FontListAdapter then passes each
        // returned name to Typeface.createFromFile as a path.
        ArrayList<String> list = VideoMakerSlideshow0384.findAssetNames(VideoMakerSlideshow0384.overlayFolders.get(1));
        listView.setAdapter(new FontListAdapter(adapter.activity, list));
        // The dialog is handed to the item listener so the listener can act on it once a font is
        // picked.
        listView.setOnItemClickListener(new FontItemClickListener(adapter, list, position, textView, canvas, paint, bitmap, imageView, dialog));
        dialog.show();
    }

    public FontDialogClickListener(EffectsHost adapter, int position, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView, TextView textView) {
        this.adapter = adapter;
        this.position = position;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
        this.imageView = imageView;
        this.textView = textView;
    }
}
