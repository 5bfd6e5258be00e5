/*
 * Feeds a RecyclerView of filter previews. Each row shows the bitmap and the entry label found at
 * the same index, and the row at selectedIndex gets a highlight background. Rows are built as
 * FilterViewHolder, which keeps a reference back to this adapter and attaches a
 * FilterItemClickListener. That listener changes selectedIndex and calls notifyDataSetChanged, so
 * every row rebinds with the new highlight. The bitmaps and entries lists are expected to line up
 * index for index.
 */
package app.filter.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import app.slideshow.listeners.EditorHolderWrapper;

import java.util.List;

import norvizo.videoeditor.makervideo.R;

public class FilterAdapter extends RecyclerView.Adapter {


    /**
     * Sets the row count. Entries must hold at least as many items, since each row reads both
     * lists at the same position.
     */
    public List<Bitmap> bitmaps;
    public List<FilterEffects.FilterEntry> entries;
    public Context context;
    /**
     * Position of the highlighted row. It starts at 0, the first entry, and is written by
     * FilterItemClickListener.
     */
    public int selectedIndex = 0;
    public EditorHolderWrapper owner;


    public FilterAdapter(List<Bitmap> filters, EditorHolderWrapper holder, Context context, List<FilterEffects.FilterEntry> entries) {
        this.owner = holder;
        this.bitmaps = filters;
        this.context = context;
        this.entries = entries;
        float density = this.context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getItemCount() {
        return this.bitmaps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        filterViewHolder.nameView.setText(entries.get(i).label);
        filterViewHolder.image.setImageBitmap(this.bitmaps.get(i));


        filterViewHolder.image.setBorderColor(ContextCompat.getColor(context, R.color.colorAccent));

        // The background is set on every bind, so a recycled view never keeps the highlight of a
        // row it showed before.
        if (selectedIndex == i) {
            filterViewHolder.wrapper.setBackgroundColor(0xffff6a65);
        } else {
            filterViewHolder.wrapper.setBackgroundColor(0xff222222);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new FilterViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view_videophoto_0056, parent, false)
        );
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {

        public final FilterAdapter adapter;
        public RoundedImageView image;
        public TextView nameView;
        public ConstraintLayout wrapper;

        public FilterViewHolder(View itemView) {
            super(itemView);

            this.adapter = FilterAdapter.this;

            image = itemView.findViewById(R.id.imgFilterView);
            nameView = itemView.findViewById(R.id.txtFilterName);
            wrapper = itemView.findViewById(R.id.wrapFilterItem);


            itemView.setOnClickListener(new FilterItemClickListener(FilterViewHolder.this));
        }
    }
}
