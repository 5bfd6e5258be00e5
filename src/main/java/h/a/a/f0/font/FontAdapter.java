/*
 * RecyclerView adapter that shows one preview row per font file path. Each row's sample text is
 * drawn in the typeface loaded from that row's path. The list is held by reference, so its current
 * size and order drive both the item count and what each position binds.
 */
package h.a.a.f0.font;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import norvizo.videoeditor.makervideo.R;

public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context context;
    /**
     * Filesystem paths of font files; entry i feeds row i.
     */
    public List<String> fontPaths;



    public FontAdapter(Context context, FontSelectListener fontSelectListener, List<String> fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        return new FontViewHolder(LayoutInflater.from(context).inflate(R.layout.view_videophoto_007, parent, false));
    }

    /**
     * Builds a new Typeface from this row's file on every bind, with no caching, so rebinding
     * reloads the file.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((FontViewHolder) holder).demoText.setTypeface(Typeface.createFromFile(fontPaths.get(position)));
    }

    @Override
    public int getItemCount() {
        return fontPaths.size();
    }

    /**
     * Holds the sample text view that takes the font, plus its enclosing frame.
     */
    public static class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView demoText;
        public FrameLayout sectionLayout;

        public FontViewHolder(View itemView) {
            super(itemView);
            demoText = (TextView) itemView.findViewById(R.id.txt_font_demo);
            sectionLayout = (FrameLayout) itemView.findViewById(R.id.font_section);
        }
    }
    public interface FontSelectListener {
    }
}
