/*
 * Handles a click on a category row. It first records the row as the adapter's selected position.
 * It then reloads videos through the DataSourceBinding held in the adapter's categoryClickListener
 * field and notifies that binding's dataSource. Row 2 calls loadFavoriteVideos with page number
 * -1, while every other row resets the page number to 1 and calls loadVideosByCategory with that
 * row's category.
 */
package app.slideshow.ui2;

import android.view.View;

import app.model.CategoryItem;
import app.slideshow.actions.DataSourceBinding;

import java.util.ArrayList;

    public final class FilterClickListener implements View.OnClickListener {
        public final CategoryAdapter adapter;
        public final int position;

        @Override
        public final void onClick(View view) {
            CategoryAdapter categoryAdapter = adapter;
            int position1 = position;
            categoryAdapter.selectedPosition = position1;

            CategoryAdapter.CategoryClickListener listener = categoryAdapter.categoryClickListener;
            ArrayList<CategoryItem> categories = categoryAdapter.categories;
            DataSourceBinding cat = (DataSourceBinding) listener;

            // The category at position 2 is loaded without paging
            if (position1 == 2) {
                cat.owner.slideshow.selectedCategory = categories.get(position1).category;
                cat.owner.slideshow.pageNumber = -1;
                cat.owner.slideshow.loadFavoriteVideos();
                cat.dataSource.notifyDataSetChanged();
            } else {
                // For example, clicking row 4 sets pageNumber to 1 and selectedCategory to
                // categories.get(4).category, then loads videos for that category.
                cat.owner.slideshow.pageNumber = 1;
                cat.owner.slideshow.selectedCategory = categories.get(position1).category;
                String selectedCategory = cat.owner.slideshow.selectedCategory;
                cat.owner.slideshow.loadVideosByCategory(selectedCategory);
                cat.dataSource.notifyDataSetChanged();
            }
        }

        public FilterClickListener(CategoryAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }
    }
