/*
 * Handles a tap on a filter row. It marks that row as selected in the adapter and hands the row's
 * filter config to the editor as selectedFilterName. It then asks the editor to apply effects and
 * rebinds all rows so the highlight moves to the tapped one.
 */
package app.filter.ui;

import android.view.View;

import norvizo.videoeditor.makervideo.editor.EditorActivity;

public final class FilterItemClickListener implements View.OnClickListener {

    public final FilterAdapter.FilterViewHolder holder;

    public FilterItemClickListener(FilterAdapter.FilterViewHolder viewHolder) {
        holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        FilterAdapter adapter = holder.adapter;
        FilterAdapter.FilterViewHolder holder = this.holder;
        adapter.selectedIndex = holder.getAdapterPosition();
        EditorActivity slideshow = adapter.owner.holder.editor;
        String path = adapter.entries.get(adapter.selectedIndex).path;
        slideshow.selectedFilterName = path;
        slideshow.applyEffects();
        adapter.notifyDataSetChanged();
    }
}
