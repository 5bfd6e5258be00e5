/*
 * Array adapter that renders each entry of a font path list in its own font, so the font dialog
 * previews every choice.
 */
package app.slideshow.editor.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import norvizo.videoeditor.makervideo.R;

public class FontListAdapter extends ArrayAdapter<String> {
    public Activity activity;
    public ArrayList<String> fontPaths;

    public FontListAdapter(Activity activity, ArrayList<String> fontPaths) {
        super(activity, R.layout.view_videophoto_00104);
        this.activity = activity;
        this.fontPaths = fontPaths;
    }

    @Override
    public int getCount() {
        // The count comes from fontPaths rather than the ArrayAdapter's own storage, because no
        // items are passed to super.
        return this.fontPaths.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the passed-in view is not reused.
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.view_videophoto_00104, null, true);
        TextView textView = (TextView) inflate.findViewById(R.id.text_item);
        String str = this.fontPaths.get(i);
        try {
            // A path that createFromFile cannot load is printed, and that row keeps its default
            // typeface.
            textView.setTypeface(Typeface.createFromFile(str), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inflate;
    }
}
