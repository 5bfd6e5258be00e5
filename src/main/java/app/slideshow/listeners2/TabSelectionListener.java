/*
 * Adds a placeholder text item to the editor canvas when the user selects, or taps again, the tab
 * at lastTabIndex. Selecting any other tab only updates colorTabIndex. Once itemCount reaches 6, a
 * toast reports the limit instead of adding text.
 */
package app.slideshow.listeners2;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker06.PhotoEditorActivity;

public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final PhotoEditorActivity slideshow;

    public TabSelectionListener(PhotoEditorActivity slideshow) {
        this.slideshow = slideshow;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

        if (tab.getPosition() != slideshow.lastTabIndex) {
            return;
        }

        // An item is added only while itemCount is below 6. With 5 items a sixth is added, and the
        // next tap shows the toast; itemCount itself is not changed here.
        if (slideshow.itemCount < 6) {
            slideshow.canvasManager.addText(slideshow.getString(R.string.doubletap),
                    slideshow.getResources().getColor(android.R.color.white)
            );
        } else {
            Toast.makeText(slideshow, R.string.maxtext, Toast.LENGTH_SHORT).show();
        }


    }

    @SuppressLint("ResourceType")
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Recorded before the check, so every selection updates it, including tabs that add
        // nothing.
        slideshow.colorTabIndex = tab.getPosition();
        int i = slideshow.lastTabIndex;
        if (slideshow.colorTabIndex != i) {
            return;
        }
        if (slideshow.itemCount < 6) {
            slideshow.canvasManager.addText(
                    slideshow.getString(R.string.doubletap),
                    slideshow.getResources().getColor(android.R.color.white)
            );
        } else {
            Toast.makeText(slideshow, R.string.maxtext, Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
