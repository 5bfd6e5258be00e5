/*
 * Tab listener for the image tools: selecting a tab records its position. Choosing the text tab,
 * the first time or again, adds a placeholder white text while fewer than six items exist.
 */
package app.slideshow.core.photoeditor.listeners;

import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker01.VideoMakerSlideshow0179;

/** Image tool tabs: remembers the chosen tab; the Text tab adds a text (at most 6 items). */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final VideoMakerSlideshow0179 editor;

    public TabSelectListener(VideoMakerSlideshow0179 editor) { this.editor = editor; }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        editor.imageToolIndex = tab.getPosition();
        if (tab.getPosition() == editor.textTabIndex) addText();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting also adds a text, so repeated taps on the text tab add several;
        // imageToolIndex is not updated here.
        if (tab.getPosition() == editor.textTabIndex) addText();
    }

    @Override public void onTabUnselected(TabLayout.Tab tab) { }

    private void addText() {
        // With 5 items a sixth is still placed, and the next tap shows the limit message instead.
        if (editor.itemCount < 6) {
            editor.photoEditorController.addText(editor.getString(R.string.doubletap), editor.getResources().getColor(android.R.color.white));
        } else {
            Toast.makeText(editor, R.string.maxtext, Toast.LENGTH_SHORT).show();
        }
    }
}
