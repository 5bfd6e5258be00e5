/*
 * Starts the system image picker for a gallery slot, or asks the user to wait when a pick cannot
 * start. It reaches the slideshow through the adapter's callback. Only when the slideshow's dialog
 * exists and is hidden does it store the slot index and launch an ACTION_PICK intent over external
 * images, with the result returning to the slideshow under request code 9162. If no app can handle
 * the pick, a short error toast is shown instead.
 */
package app.slideshow.ui2;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.util.Objects;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

    public final class PickImageClickListener implements View.OnClickListener {
        public final GalleryAdapter gallery;
        public final int position;

        @Override
        public final void onClick(View view) {
            GalleryAdapter galleryAdapter = this.gallery;
            int position1 = this.position;
            VideoMakerSlideshow0354.image_item_listener imageItemListener = galleryAdapter.callback;
            Dialog dialog = imageItemListener.slideshow.dialog;
            // Images can only be picked while the dialog is not showing
            if (dialog != null && !dialog.isShowing()) {
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                try {
                    // The slot index is stored on the slideshow before launching, because the pick
                    // intent itself carries no position.
                    imageItemListener.slideshow.selectedIndex = position1;
                    imageItemListener.slideshow.startActivityForResult(intent, 9162);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(imageItemListener.slideshow.activity, R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Reached when the dialog is null or is showing; both cases end in the wait toast.
            try {
                Objects.requireNonNull(imageItemListener.slideshow);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(imageItemListener.slideshow.activity, "Please Wait while Creating Video.", Toast.LENGTH_SHORT).show();
        }

        public PickImageClickListener(GalleryAdapter gallery, int position) {
            this.gallery = gallery;
            this.position = position;
        }
    }
