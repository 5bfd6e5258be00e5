/*
 * Shows the four tune pages as tabs over a ViewPager. Each page's value is routed through the
 * adapter's TuneMarker to the TuneCallback in listener.
 */
package app.ui.tune;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ui.marker.MarkerTypeA;
import norvizo.videoeditor.makervideo.R;

public class TuneTabsFragment extends Fragment {
    /**
     * Nothing here assigns it. It must be set before a tune page reports a change.
     */
    public TuneCallback listener;
    public TabLayout tabs;
    public ViewPager viewPager;

    public interface TuneCallback {
        void setHue(int i);

        void setSaturation(int i);

        void setBrightness(int i);

        void setContrast(int i);
    }

    // Handed to the pager adapter so the tune pages can reach this fragment's listener.
    public class TuneMarker implements MarkerTypeA {
        /**
         * Captures the enclosing fragment, so pages read its listener at call time rather than a
         * copy taken earlier.
         */
        final TuneTabsFragment owner = TuneTabsFragment.this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_videophoto_0046, container, false);
        this.tabs = (TabLayout) rootView.findViewById(R.id.tablayoutTune);
        this.viewPager = (ViewPager) rootView.findViewById(R.id.viewpagerTune);
        // Uses the child fragment manager because the pages live inside this fragment.
        this.viewPager.setAdapter(new TunePagerAdapter(getChildFragmentManager(), new TuneMarker()));
        // With four pages, a limit of 4 keeps every page alive once it has been created.
        this.viewPager.setOffscreenPageLimit(4);
        this.tabs.setupWithViewPager(this.viewPager);
        return rootView;
    }
}
