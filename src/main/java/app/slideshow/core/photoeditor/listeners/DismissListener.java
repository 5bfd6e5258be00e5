/*
 * Dialog dismiss handler for the photo editor: it hides the soft keyboard and, while the main tool
 * bar is visible, moves the image tabs back to the first tab.
 */
package app.slideshow.core.photoeditor.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker01.VideoMakerSlideshow0179;

/** After the text dialog closes: hides the keyboard and, when the main tools show, selects the first tab. */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final VideoMakerSlideshow0179 editor;

    public DismissListener(VideoMakerSlideshow0179 editor) { this.editor = editor; }

    @Override
    public void onDismiss(DialogInterface dialog) {
        View focus = editor.getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard step is skipped.
        if (focus != null) ((InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        // Each check covers a missing or hidden part: no tool layout, a tool layout that isn't
        // shown, or no tab at index 0.
        if (editor.mainToolLayout != null && editor.mainToolLayout.getVisibility() == View.VISIBLE && editor.imageTabLayout.getTabAt(0) != null) {
            editor.imageTabLayout.getTabAt(0).select();
        }
    }
}
