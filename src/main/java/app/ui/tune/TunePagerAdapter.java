package app.ui.tune;

import a.m.a.h_2;
import a.m.a.n;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.slideshow.editor.screen.callback.PagerCallback;

/**
 * Owns the four tune pages and registers itself as their listener. Page order must match the
 * titles in e(int).
 */
public class TunePagerAdapter extends n implements BrightnessFragment.BrightnessHost, ContrastFragment.ContrastHost, HueFragment.HueHost, SaturationFragment.SaturationHost {
    public PagerCallback callback;
    public final Fragment[] fragments = new Fragment[]{new BrightnessFragment(), new ContrastFragment(), new HueFragment(), new SaturationFragment()};

    /**
     * Each page's listener is pointed back at this adapter, which lets the page reach the
     * callback.
     */
    public TunePagerAdapter(h_2 fm, PagerCallback callback) {
        super(fm);
        ((BrightnessFragment) this.fragments[0]).listener = this;
        ((ContrastFragment) this.fragments[1]).listener = this;
        ((HueFragment) this.fragments[2]).listener = this;
        ((SaturationFragment) this.fragments[3]).listener = this;
        this.callback = callback;
    }

    @Override
    public Fragment l(int position) {
        // Positions 0 to 3 are valid. Any other position throws ArrayIndexOutOfBoundsException.
        return this.fragments[position];
    }

    @Override
    public void j(ViewGroup container, int position, Object object) {
        super.j(container, position, object);
    }

    @Override
    public int c() {
        return this.fragments.length;
    }

    @Override
    public CharSequence e(int position) {
        // Titles follow the fragments array order. Unknown positions get an empty title.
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
