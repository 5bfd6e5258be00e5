/*
 * Turns a Robolectric activity into readable output and a picture. texts walks the visible view
 * tree depth first and lists texts and controls. capture lays out the decor view if it has no size
 * yet, then draws it into a bitmap, which savePng writes out as a PNG. The helpers keep no shared
 * state.
 */
package norvizo.videoeditor.makervideo.tools;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Helpers to look at a Robolectric activity: the texts and controls that show, and a PNG. */
public final class Screens {
    private Screens() {}

    /** One line for each shown text and each shown control (clickable view or image) below root. */
    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not VISIBLE ends the walk for its whole subtree, since its children are
        // never visited.
        if (v.getVisibility() != View.VISIBLE) return;
        boolean text = v instanceof TextView && ((TextView) v).getText().length() > 0;
        // Each listed view gives one line, e.g. a clickable Button with id ok reading OK gives
        // Button #ok "OK" [clickable].
        if (text || v.isClickable() || v instanceof ImageView) {
            sb.append("   ").append(v.getClass().getSimpleName());
            if (v.getId() != View.NO_ID) {
                try {
                    sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
                } catch (Resources.NotFoundException e) {
                    // An id with no resource entry, such as one set in code, is printed in hex
                    // instead.
                    sb.append(" #0x").append(Integer.toHexString(v.getId()));
                }
            }
            if (text) sb.append(" \"").append(((TextView) v).getText()).append('"');
            if (v.isClickable()) sb.append(" [clickable]");
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    /** Draws the activity's decor view into a bitmap (NATIVE graphics mode gives real pixels). */
    public static Bitmap capture(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth(), h = decor.getHeight();
        // A decor view not laid out yet reports 0, which createBitmap rejects; it is then measured
        // and laid out to the full display, e.g. 720x1280 for w360dp-h640dp at xhdpi.
        if (w == 0 || h == 0) {
            android.util.DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
            w = dm.widthPixels;
            h = dm.heightPixels;
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        return bmp;
    }

    public static void savePng(Bitmap bmp, File file) throws IOException {
        File dir = file.getAbsoluteFile().getParentFile();
        // If the folder cannot be made, the FileOutputStream below throws instead.
        if (dir != null) dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; a false result becomes an
            // IOException.
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IOException("compress failed");
        }
    }
}
