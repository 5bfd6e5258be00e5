/*
 * Dialog button handler for a refused permission: it shows a "Permissions Denied!" toast and
 * finishes the hosting screen.
 */
package app.permissions;

import android.content.DialogInterface;
import android.widget.Toast;

import norvizo.videoeditor.makervideo.avidslideshow005.VideoMakerSlideshow0127;

public final class PermissionDeniedListener implements DialogInterface.OnClickListener {

    public final PermissionHost owner;

    public PermissionDeniedListener(PermissionHost host) {
        this.owner = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.owner != null) {
            // The host must be a VideoMakerSlideshow0127, because it is cast straight to that
            // activity; a null owner does nothing.
            VideoMakerSlideshow0127 activity = (VideoMakerSlideshow0127) this.owner;
            Toast.makeText(activity, "Permissions Denied!", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
