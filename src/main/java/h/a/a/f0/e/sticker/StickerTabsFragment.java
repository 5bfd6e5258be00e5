/*
 * Hosts a tabbed pager of sticker pages and sets a bundled font on each tab title. onCreateView
 * gives the ViewPager a StickerPagerAdapter built on the child fragment manager, with a
 * TabHostListener pointing back to this fragment. It then links the TabLayout to the pager and
 * walks the resulting tab views to restyle their text.
 */
package h.a.a.f0.e.sticker;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import norvizo.videoeditor.makervideo.R;

public class StickerTabsFragment extends Fragment {
    public BitmapPickListener listener;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Callback type for a picked Bitmap, of the kind held in the listener field.
     */
    public interface BitmapPickListener {
        void onBitmapPicked(Bitmap bitmap);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        View rootView;
        rootView = inflater.inflate(R.layout.fragment_sticker_tabs, container, false);
        this.tabLayout = rootView.findViewById(R.id.tablayoutSticker);
        this.viewPager = rootView.findViewById(R.id.viewpagerSticker);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        this.viewPager.setAdapter(new StickerPagerAdapter(getChildFragmentManager(), this.getActivity(), new TabHostListener(this)));
        // The tabs are created here from the adapter's pages, so the font loop must run after this
        // call; run earlier, it would find an empty strip.
        this.tabLayout.setupWithViewPager(this.viewPager);
        // apply the asset font to every tab title
        ViewGroup slidingTabStrip = (ViewGroup) this.tabLayout.getChildAt(0);
        // Relies on the TabLayout's first child being the strip of tab views; if that child is not
        // a ViewGroup, the cast above throws ClassCastException.
        int slidingTabStripCount = slidingTabStrip.getChildCount();
        for (int i = 0; i < slidingTabStripCount; ++i) {
            View headerView = slidingTabStrip.getChildAt(i);
            // Each tab view must be a ViewGroup; only its direct TextView children are restyled,
            // and deeper descendants are not visited.
            ViewGroup headerViewGroup = (ViewGroup) headerView;
            int idx = 0;

            for (int groupCount = headerViewGroup.getChildCount(); idx < groupCount; ++idx) {
                View headerTextView = headerViewGroup.getChildAt(idx);
                // A new Typeface is created from the assets for each TextView found; if the font
                // file is missing, createFromAsset throws.
                if (headerTextView instanceof TextView) {
                    ((TextView) headerTextView).setTypeface(Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/slabo.ttf"));
                }
            }
        }
        return rootView;
    }
}
