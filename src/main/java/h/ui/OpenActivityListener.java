/*
 * Dialog button handler that opens MyFolderActivity from the home screen and then dismisses the
 * dialog. Unlike PickVideoListener, it expects no result back.
 */
package h.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import norvizo.videoeditor.makervideo.HomeActivity;
import norvizo.videoeditor.makervideo.gallery.screen.MyFolderActivity;

public class OpenActivityListener implements View.OnClickListener {
    public final HomeActivity slideshow;
    public final Dialog dialog;

    public OpenActivityListener(HomeActivity slideshow, Dialog dialog) {
        this.slideshow = slideshow;
        this.dialog = dialog;
    }
    /**
     * The activity is started before the dialog is dismissed, and the dismiss runs in any case.
     */
    public void onClick(View view) {
        Intent intent = new Intent(slideshow.activity, MyFolderActivity.class);
        slideshow.startActivity(intent);
        dialog.dismiss();
    }
}
