/*
 * Builds circular swatches in code instead of from a layout. Each holder is a plain 36 dp square
 * View with a click handler. Binding gives the view an oval GradientDrawable filled with the
 * colour at that position. The holder's onClick turns the current adapter position into
 * colors[position] and passes it to the ColorItemListener.
 */
package h.a.a.f0.font;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal strip of round colour swatches; a tap sends the swatch's colour to the listener.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    public interface ColorItemListener {
        void onSwatchSelected(int color);
    }

    /**
     * The swatch order, and so each position's colour, follows this array; getItemCount is its
     * length.
     */
    public static final int[] colors = {
            0xFFFFFFFF, 0xFF000000, 0xFF9E9E9E, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7,
            0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A,
            0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF795548
    };

    public final Context context;
    public final ColorItemListener listener;

    public ColorAdapter(Context context, ColorItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public ColorViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new FontClickListener(this));
        }

        public void onClick() {
            int position = getAdapterPosition();
            // Ignores taps while the holder has no position, which happens during item changes.
            if (listener != null && position != RecyclerView.NO_POSITION) listener.onSwatchSelected(colors[position]);
        }
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts 36 dp to pixels. At density 2 that is 72 px, with a 12 px margin on each side.
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        View swatch = new View(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 6, size / 6, size / 6, size / 6);
        swatch.setLayoutParams(params);
        return new ColorViewHolder(swatch);
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(colors[position]);
        // A 2 px grey outline keeps a swatch visible even when its colour matches the background.
        circle.setStroke(2, 0xFF888888);
        holder.itemView.setBackground(circle);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }
}
