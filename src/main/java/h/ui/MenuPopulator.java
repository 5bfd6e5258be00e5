/*
 * Rebuilds the home menu list with four entries, action ids 2, 3, 6 and 4, each with two drawables
 * and a label, and attaches a new MenuAdapter over that list to the grid. MenuItemClickListener
 * looks entries up by position in this same list, so the order here sets what each grid cell does.
 */
package h.ui;

import java.util.ArrayList;

import app.slideshow.ui.adapter.MenuAdapter;
import app.ui.rating.MenuItem2;
import norvizo.videoeditor.makervideo.HomeActivity;
import norvizo.videoeditor.makervideo.R;

public final class MenuPopulator implements Runnable {
    public final HomeActivity slideshow;

    @Override
    public final void run() {
        int itemHeight = slideshow.rowFirstLayout.getHeight() / 4;
        // A new list replaces the old one, so the clear that follows finds it already empty.
        slideshow.items = new ArrayList<>();
        slideshow.items.clear();
        slideshow.items.add(new MenuItem2(2, R.drawable.resource_videophoto_278, R.drawable.resource_videophoto_291, slideshow.getString(R.string.str_slideshow)));
        slideshow.items.add(new MenuItem2(3, R.drawable.resource_videophoto_302, R.drawable.resource_videophoto_292, slideshow.getString(R.string.str_video_effect)));
        slideshow.items.add(new MenuItem2(6, R.drawable.resource_videophoto_261, R.drawable.resource_videophoto_293, slideshow.getString(R.string.extra_photo_editor)));
        slideshow.items.add(new MenuItem2(4, R.drawable.resource_videophoto_249, R.drawable.resource_videophoto_294, slideshow.getString(R.string.extra_my_all_foder)));
        // The adapter gets the very list object that the click listener reads, which keeps
        // positions aligned.
        slideshow.gridView.setAdapter(new MenuAdapter(slideshow, slideshow.items));
    }

    public MenuPopulator(HomeActivity mainActivity) {
        this.slideshow = mainActivity;
    }
}
