/*
 * On click, closes the dialog and empties the project's image paths. It then sets the shared
 * finish-requested flag, cancels notification id 1001 and finishes the editor activity.
 */
package app.slideshow.listeners;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.editor.EditorActivity;

public final class ClearAndExitListener implements View.OnClickListener {

    private final EditorActivity slideshow;
    private final Dialog dialog;

    public ClearAndExitListener(EditorActivity activity, Dialog dialog) {
        this.slideshow = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        EditorActivity a = slideshow;
        Dialog d = dialog;
        d.dismiss();
        a.project.imagePaths.clear();
        // The flag is static, so it stays set for other code after this activity has finished.
        VideoMakerSlideshow0345.finishRequested = true;
        ((NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1001);
        a.finish();
    }
}
