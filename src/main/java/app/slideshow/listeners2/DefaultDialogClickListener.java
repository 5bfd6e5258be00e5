/*
 * Provides one shared dialog button handler with no effect on the editor; the colour picker uses
 * it as its Cancel action.
 */
package app.slideshow.listeners2;

import android.content.DialogInterface;
import android.graphics.Typeface;

import norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker06.PhotoEditorActivity;

public final class DefaultDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The class holds no state, so this single instance can serve every dialog.
     */
    public static final DefaultDialogClickListener INSTANCE = new DefaultDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only reads the editor's static typeface; the dialog dismisses itself
        Typeface unused = PhotoEditorActivity.defaultTypeface;
    }
}
