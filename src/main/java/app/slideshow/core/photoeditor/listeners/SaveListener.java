/*
 * Save callback for the photo editor: both outcomes hide the loading spinner. Success shows a
 * toast and closes the editor; failure shows the exception in a toast.
 */
package app.slideshow.core.photoeditor.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import app.slideshow.core.tools.save.SaveCallback;
import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker01.VideoMakerSlideshow0179;

/** End of the photo editor's save: hides the spinner, says where the JPEG went, closes the editor. */
public final class SaveListener implements SaveCallback {
    public final VideoMakerSlideshow0179 editor;

    public SaveListener(VideoMakerSlideshow0179 editor) { this.editor = editor; }

    @Override
    public void onSuccess(Bitmap result) {
        editor.loadingProgress.setVisibility(View.GONE);
        Toast.makeText(editor, "Saved", Toast.LENGTH_SHORT).show();
        // The editor closes only on success, so after a failure it stays open and the user can
        // save again.
        editor.finish();
    }

    @Override
    public void onError(Exception e) {
        editor.loadingProgress.setVisibility(View.GONE);
        Toast.makeText(editor, "Save Fail: " + e, Toast.LENGTH_SHORT).show();
    }
}
