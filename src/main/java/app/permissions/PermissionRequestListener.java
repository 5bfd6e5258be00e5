/*
 * Dialog click handler that copies a stored list of permission names into a String array and hands
 * it, with the activity, to PermissionCheck.request.
 */
package app.permissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;


import java.util.List;

/**
 * Requests the listed permissions when the dialog button is clicked.
 */
public class PermissionRequestListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    /**
     * A raw list; each element must be a String, or the toArray copy throws ArrayStoreException.
     */
    public final List permissions;

    public PermissionRequestListener(Activity activity, List permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        List current = this.permissions;
        String[] allPermission = (String[]) current.toArray(new String[current.size()]);
        PermissionCheck.request(activity, allPermission);
    }

}
