/*
 * Feeds Home's grid from a list of MenuItem2. It reuses recycled cells and rebinds each cell's
 * icon and title by position. Item ids are the items' action ids, so an item-click listener on the
 * grid receives the action id as its id argument.
 */
package app.slideshow.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.ui.rating.MenuItem2;
import norvizo.videoeditor.makervideo.R;

/**
 * Home's menu grid: one cell a MenuItem2, its icon over its title (cell layout home_menu_item).
 */
public class MenuAdapter extends BaseAdapter {
    public final Activity activity;
    public final List<MenuItem2> items;

    public MenuAdapter(Activity activity, List<MenuItem2> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the action id rather than the position; this is the id that the grid's click
        // callbacks receive.
        return items.get(position).actionId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new cell only when there is no recycled one. Both fields below are set on
        // every call, so a reused cell never shows stale content.
        View cell = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.home_menu_item, parent, false);
        MenuItem2 item = items.get(position);
        ((ImageView) cell.findViewById(R.id.menu_icon)).setImageResource(item.iconResId);
        ((TextView) cell.findViewById(R.id.menu_title)).setText(item.title);
        return cell;
    }
}
