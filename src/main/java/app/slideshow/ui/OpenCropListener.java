/*
 * Opens the system picker for images from external storage under request code 300, then closes the
 * menu dialog it was shown from. The result arrives in HomeActivity.onActivityResult.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import norvizo.videoeditor.makervideo.HomeActivity;

/**
 * Home's FAB "crop": picks an image (request 300), which HomeActivity.onActivityResult sends to the crop screen.
 */
public class OpenCropListener implements View.OnClickListener {
    public final HomeActivity slideshow;
    public final Dialog dialog;

    public OpenCropListener(HomeActivity slideshow, Dialog dialog) {
        this.slideshow = slideshow;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        slideshow.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 300);
        dialog.dismiss();
    }
}
