/*
 * Handles a tap on a photo-grid cell by appending that photo to the static image list in
 * VideoMakerSlideshow0345, up to 300 entries. The adapter's listener is cast to the
 * VideoMakerSlideshow0255 activity. This class then drives that activity's loading view, selection
 * refresh and selected-photo adapter. Finally it executes an ImportFileTask with the activity, a
 * new file and the photo.
 */
package app.slideshow.maker.ui.adapter;

import android.view.View;
import android.widget.Toast;

import app.slideshow.maker.data.model.ImageItem;
import app.ui.callback.ViewMarkerB;
import app.ui.actions.ImportFileTask;

import java.io.File;
import java.util.ArrayList;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker01.VideoMakerSlideshow0255;

public final class AddPhotoClickListener implements View.OnClickListener {
    public final PhotoGridAdapter gridAdapter;
    public final int position;
    public final ImageItem photo;

    public AddPhotoClickListener(PhotoGridAdapter gridAdapter, int position, ImageItem photo) {
        this.gridAdapter = gridAdapter;
        this.position = position;
        this.photo = photo;
    }

    @Override
    public final void onClick(View view) {
        PhotoGridAdapter adapter = this.gridAdapter;
        ImageItem photo = this.photo;
        ViewMarkerB listener = adapter.listener;

        // A grid whose listener was never set ignores taps entirely.
        if (listener != null) {
            VideoMakerSlideshow0255 activity = (VideoMakerSlideshow0255) listener;

            int size = VideoMakerSlideshow0345.imageItems.size();
            // At most 300 images can be selected
            if (size < 300) {
                activity.loadingView.setVisibility(View.VISIBLE);
                
                try {
                    String tempFileName = "temp_selected_" + System.currentTimeMillis() + ".jpg";
                    File tempFile = new File(VideoMakerSlideshow0345.appDataDir, tempFileName);
                    
                    // The photo's path now names a file in appDataDir, and the selected list loads
                    // thumbnails from this path in its default mode.
                    photo.path = tempFile.getAbsolutePath();
                    VideoMakerSlideshow0345.imageItems.size();
                    photo.uri = photo.uri;
                    // The index equals the list size before the add, which is the item's
                    // zero-based position at append time. SelectedPhotoAdapter later returns it as
                    // the stable item id.
                    photo.index = VideoMakerSlideshow0345.imageItems.size();
                    VideoMakerSlideshow0345.imageItems.size();
                    VideoMakerSlideshow0345.imageItems.add(photo);

                    // The selection UI is refreshed and the loading view hidden before the
                    // ImportFileTask is executed.
                    activity.refreshSelection();
                    activity.selectedAdapter.notifyDataSetChanged();
                    activity.loadingView.setVisibility(View.GONE);
                    
                    new ImportFileTask(activity, tempFile, photo).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity.context, "Can't Add this Pic", Toast.LENGTH_SHORT).show();
                    activity.loadingView.setVisibility(View.GONE);
                }
            } else {
                // At the limit the photo is not added and only a toast is shown.
                Toast.makeText(activity, "Limit 300 images", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
