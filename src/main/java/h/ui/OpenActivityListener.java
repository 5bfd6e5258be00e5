package h.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import norvizo.videoeditor.makervideo.MainActivity;
import norvizo.videoeditor.makervideo.gallery.screen.MyFolderActivity;

/**
 * Opens the folder screen, then dismisses the dialog.
 */
public class OpenActivityListener implements View.OnClickListener {
    public final MainActivity slideshow;
    public final Dialog dialog;

    public OpenActivityListener(MainActivity slideshow, Dialog dialog) {
        this.slideshow = slideshow;
        this.dialog = dialog;
    }
    public void onClick(View view) {
        Intent intent = new Intent(slideshow.activity, MyFolderActivity.class);
        slideshow.startActivity(intent);
        dialog.dismiss();
    }
}
