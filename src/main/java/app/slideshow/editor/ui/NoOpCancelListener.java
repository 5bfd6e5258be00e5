/*
 * Dialog button handler that does nothing, so pressing its button only closes the dialog; owner is
 * ignored.
 */
package app.slideshow.editor.ui;

import android.content.DialogInterface;

public class NoOpCancelListener implements DialogInterface.OnClickListener {
    public NoOpCancelListener(ProjectListAdapter owner) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
