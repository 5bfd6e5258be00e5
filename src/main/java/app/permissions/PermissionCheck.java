package app.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the given permissions and requests the missing ones with request code 100.
 */
public class PermissionCheck {
    /** True when all are granted already; else the missing ones are requested and false returned. */
    public static boolean request(Activity activity, String... permissions) {
        // Only the permissions not yet granted are asked for, so granted ones never prompt again.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // The user's answer arrives later in onRequestPermissionsResult with code 100, not from
        // this call.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 100);
        return false;
    }
}
