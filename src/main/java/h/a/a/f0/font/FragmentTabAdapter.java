/*
 * Pager adapter backed by two parallel public lists that callers fill in matching order. Page i
 * shows fragments[i] under the title titles[i].
 */
package h.a.a.f0.font;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    /**
     * Must stay as long as fragments, or getPageTitle throws for a page that has no title.
     */
    public final List<String> titles = new ArrayList<>();
    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public int getCount() {
        return fragments.size();
    }
    /**
     * POSITION_NONE makes the pager treat every page as changed, so it rebuilds its pages after
     * notifyDataSetChanged instead of keeping stale ones.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
    @NonNull
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
