package app.slideshow.listeners2;

import android.graphics.Bitmap;
import android.view.View;

import app.slideshow.core.tools.save.SaveCallback;
import app.download.NetworkUtils;

import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker06.PhotoEditorActivity;

public class SaveResultCallback implements SaveCallback {
    public final PhotoEditorActivity slideshow;

    public SaveResultCallback(PhotoEditorActivity slideshow) {
        this.slideshow = slideshow;
    }

    /**
     * Hides the spinner, shows the error and closes the editor, so a failed save still leaves the
     * screen.
     */
    @Override
    public void onError(Exception e) {
        this.slideshow.loadingProgress.setVisibility(View.GONE);
        String debug_msg = "save fail: " + e;
        NetworkUtils.showMessage(this.slideshow, "Save Fail: " + e);
        this.slideshow.finish();
    }

    /**
     * The result bitmap is not used here; success only closes the editor.
     */
    @Override
    public void onSuccess(Bitmap bitmapResult) {
        this.slideshow.loadingProgress.setVisibility(View.GONE);
        this.slideshow.finish();
    }
}
