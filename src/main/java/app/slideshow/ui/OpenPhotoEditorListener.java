/*
 * Opens the system image picker under request code 200 and closes the menu dialog.
 * HomeActivity.onActivityResult tells this request apart from the crop picker (300) by that code.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import norvizo.videoeditor.makervideo.HomeActivity;

/**
 * Home's FAB "photo editor": picks one image (request 200), which HomeActivity.onActivityResult opens in the photo editor.
 */
public class OpenPhotoEditorListener implements View.OnClickListener {
    public final HomeActivity slideshow;
    public final Dialog dialog;

    public OpenPhotoEditorListener(HomeActivity slideshow, Dialog dialog) {
        this.slideshow = slideshow;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        slideshow.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 200);
        dialog.dismiss();
    }
}
