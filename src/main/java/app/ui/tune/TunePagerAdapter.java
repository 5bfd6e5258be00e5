/*
 * Supplies the four tune pages (brightness, contrast, hue, saturation) to a ViewPager. It also
 * acts as each page's listener, so a page can reach the MarkerTypeA callback stored here.
 */
package app.ui.tune;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.marker.MarkerTypeA;

public class TunePagerAdapter extends FragmentPagerAdapter implements BrightnessFragment.BrightnessHost, ContrastFragment.ContrastHost, HueFragment.HueHost, SaturationFragment.SaturationHost {
    public MarkerTypeA callback;
    /**
     * Built once per adapter. getItem returns these same instances, and their index order must
     * match getPageTitle.
     */
    public final Fragment[] fragments = new Fragment[]{new BrightnessFragment(), new ContrastFragment(), new HueFragment(), new SaturationFragment()};

    public TunePagerAdapter(FragmentManager fm, MarkerTypeA callback) {
        // Only the visible page reaches RESUMED. Pages the FragmentManager restores itself are new
        // instances that getItem never hands out, so their listener stays null.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        ((BrightnessFragment) this.fragments[0]).listener = this;
        ((ContrastFragment) this.fragments[1]).listener = this;
        ((HueFragment) this.fragments[2]).listener = this;
        ((SaturationFragment) this.fragments[3]).listener = this;
        this.callback = callback;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return this.fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position outside 0 to 3 gets an empty title.
        switch (position) {
            case 0:
                return "Brightness";
            case 1:
                return "Constrast";
            case 2:
                return "Hue";
            case 3:
                return "Saturation";
            default:
                return "";
        }
    }
}
