/*
 * Runs when a dialog over the photo editor closes. If a view still has focus, it hides the soft
 * keyboard. If the main tool panel is showing, it also selects the first tab of the image tab
 * layout, so the editor returns to its first tool.
 */
package app.slideshow.listeners2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker06.PhotoEditorActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final PhotoEditorActivity slideshow;

    public DialogDismissListener(PhotoEditorActivity slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        PhotoEditorActivity slideshow = this.slideshow;

        View currentFocus = slideshow.getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) slideshow.getSystemService(Context.INPUT_METHOD_SERVICE);

            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        RelativeLayout relativeLayout = slideshow.mainToolLayout;
        // A value of 0 is View.VISIBLE. A null or hidden panel leaves the tabs as they are.
        if (relativeLayout != null && relativeLayout.getVisibility() == 0) {


            TabLayout.Tab tab = slideshow.imageTabLayout.getTabAt(0);

            // Throws NullPointerException if the tab layout has no tab at position 0.
            Objects.requireNonNull(tab);

            tab.select();
        }
    }
}
