/*
 * Shows category rows, each with a background tile from a repeating set, the category's name, and
 * an indicator on the selected row. The selected row is kept in selectedPosition, which starts at
 * 0. Each bound row gets a FilterClickListener holding this adapter and the row's position. On
 * click, that listener updates selectedPosition and passes the choice to the object in
 * categoryClickListener. The adapter reads the caller's list directly rather than a copy, so
 * changes to that list show only after the rows are bound again.
 */
package app.slideshow.ui2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CategoryItem;
import app.util.ListUtil;

import java.util.ArrayList;

import norvizo.videoeditor.makervideo.R;

public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Nothing in this class assigns it, and FilterClickListener casts it to DataSourceBinding, so
     * it must hold one before any row is clicked.
     */
    public CategoryClickListener categoryClickListener;

    public ArrayList<CategoryItem> categories;
    /**
     * Index of the highlighted row; it is read only while a row is being bound.
     */
    public int selectedPosition = 0;

    public interface CategoryClickListener {
    }

    public CategoryAdapter(Context context, ArrayList<CategoryItem> categories) {
        this.categories = categories;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(ListUtil.inflate(parent, R.layout.item_category, parent, false));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        CategoryItem category = categories.get(position);
        // Backgrounds repeat through six drawables by position: rows 0 to 5 get backgrounds 1 to
        // 6, and rows 6 to 10 start again at 1, so row 8 gets background 3. A position above 10
        // matches no branch and leaves the background as it was.
        if (position == 0) {
            viewHolder.thumbnail.setBackgroundResource(R.drawable.category_background_1);
        } else if (position == 1) {
            viewHolder.thumbnail.setBackgroundResource(R.drawable.category_background_2);
        } else if (position == 2) {
            viewHolder.thumbnail.setBackgroundResource(R.drawable.category_background_3);
        } else if (position == 3) {
            viewHolder.thumbnail.setBackgroundResource(R.drawable.category_background_4);
        } else if (position == 4) {
            viewHolder.thumbnail.setBackgroundResource(R.drawable.category_background_5);
        } else if (position == 5) {
            viewHolder.thumbnail.setBackgroundResource(R.drawable.category_background_6);
        } else if (position == 6) {
            viewHolder.thumbnail.setBackgroundResource(R.drawable.category_background_1);
        } else if (position == 7) {
            viewHolder.thumbnail.setBackgroundResource(R.drawable.category_background_2);
        } else if (position == 8) {
            viewHolder.thumbnail.setBackgroundResource(R.drawable.category_background_3);
        } else if (position == 9) {
            viewHolder.thumbnail.setBackgroundResource(R.drawable.category_background_4);
        } else if (position == 10) {
            viewHolder.thumbnail.setBackgroundResource(R.drawable.category_background_5);
        }

        viewHolder.title.setText(category.category);

        // Only the row whose position equals selectedPosition shows the indicator; GONE rather
        // than INVISIBLE also frees the indicator's space on every other row.
        if (selectedPosition == position) {
            viewHolder.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedIndicator.setVisibility(View.GONE);
        }
        // A new listener is made on each bind, so it holds the position the row had when it was
        // bound.
        viewHolder.itemView.setOnClickListener(new FilterClickListener(CategoryAdapter.this, position));
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView title;
        public View selectedIndicator;

        public CategoryViewHolder(View itemView) {
            super(itemView);
    
            thumbnail = itemView.findViewById(R.id.cat_img);
            title = itemView.findViewById(R.id.cat_title);
            selectedIndicator = itemView.findViewById(R.id.view);
        }
    }
}
