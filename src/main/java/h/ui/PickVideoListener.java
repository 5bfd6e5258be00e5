/*
 * Dialog button handler that launches the system picker for external videos and then dismisses the
 * dialog; the choice comes back to HomeActivity's result callback.
 */
package h.ui;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import norvizo.videoeditor.makervideo.HomeActivity;

public class PickVideoListener implements View.OnClickListener {
    public final HomeActivity slideshow;
    public final Dialog dialog;

    public PickVideoListener(HomeActivity slideshow, Dialog dialog) {
        this.slideshow = slideshow;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        // Request code 100 tells this result apart from the image pick, which
        // MenuItemClickListener starts with 200.
        slideshow.startActivityForResult(intent, 100);
        dialog.dismiss();
    }
}
