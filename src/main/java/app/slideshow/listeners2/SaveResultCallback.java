/*
 * Receives the outcome of saving the photo editor's canvas, and both outcomes hide the loading
 * indicator and close the editor. An error shows a message with the exception text. Success stores
 * the rendered bitmap and the canvas's selected items in the overlay list entry chosen by
 * selectedLabel, then returns RESULT_OK.
 */
package app.slideshow.listeners2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import app.slideshow.core.tools.save.SaveCallback;
import app.download.NetworkUtils;
import app.slideshow.core.photoeditor.canvas.CanvasManager;
import app.slideshow.layout.SlideHolder;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker06.PhotoEditorActivity;

public class SaveResultCallback implements SaveCallback {
    public final PhotoEditorActivity slideshow;

    public SaveResultCallback(PhotoEditorActivity slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public void onError(Exception e) {
        this.slideshow.loadingProgress.setVisibility(View.GONE);
        String debug_msg = "save fail: " + e;
        NetworkUtils.showMessage(this.slideshow, "Save Fail: " + e);
        this.slideshow.finish();
    }

    @Override
    public void onSuccess(Bitmap bitmapResult) {
        this.slideshow.loadingProgress.setVisibility(View.GONE);
        // The designed label goes back to the editor's label list: its picture, scaled to the
        // video, and its items, so it can be reopened; a new label shows for the whole video.
        VideoMakerSlideshow0345 app = VideoMakerSlideshow0345.instance;
        int index = VideoMakerSlideshow0345.selectedLabel;
        // An index outside 0 to size-1, such as -1, creates a new entry. For example, with
        // selectedLabel 2 and three entries, entry 2 is overwritten in place.
        SlideHolder label = index >= 0 && index < app.overlayList.size() ? app.overlayList.get(index) : new SlideHolder();
        if (!app.overlayList.contains(label)) app.overlayList.add(label);
        // Scaling to canvasWidth by canvasHeight stretches the image when its aspect ratio differs
        // from the canvas.
        label.thumbnail = Bitmap.createScaledBitmap(bitmapResult, VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, true);
        // Assigns the same list object that CanvasManager.SelectedItems refers to, so later
        // changes through that field show up in this label.
        label.itemViews = CanvasManager.SelectedItems;
        this.slideshow.setResult(Activity.RESULT_OK);
        this.slideshow.finish();
    }
}
