/*
 * Start-up gate that shows a black screen until storage read and write permissions are settled,
 * then opens HomeActivity and finishes itself. Below API 23 it opens at once. Otherwise,
 * PermissionCheck.request either reports the permissions as granted, or the flow continues in
 * onRequestPermissionsResult. That callback proceeds when nothing was denied and may otherwise
 * show a prompt.
 */
package norvizo.videoeditor.makervideo.avidslideshow005;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.permissions.PermissionCheck;
import app.permissions.PermissionDeniedListener;
import app.permissions.PermissionHost;
import app.permissions.PermissionRequestListener;

import java.util.ArrayList;
import java.util.Iterator;

import norvizo.videoeditor.makervideo.HomeActivity;

public class VideoMakerSlideshow0127 extends AppCompatActivity implements PermissionHost {
    public final void openMainScreen() {
        // Calling finish() after startActivity drops this gate from the back stack, so Back from
        // the home screen does not return here.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(Color.BLACK);

        setContentView(root);
        // Runtime permission prompts start at API 23; earlier versions grant permissions at
        // install.
        if (Build.VERSION.SDK_INT < 23) {
            openMainScreen();
        } else if (PermissionCheck.request(this, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Log.i("MainActivity", "Permissions are granted. Good to go!");
            openMainScreen();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 with a non-empty result is handled; anything else leaves the black
        // screen as it is.
        if (requestCode == 100 && grantResults.length > 0) {
            ArrayList<String> deniedPermissions = new ArrayList<>();

            for (int i = 0; i < permissions.length; i++) {
                // Entries whose result is -1 are collected. For example, read granted and write at
                // -1 leaves only the write permission in the list.
                if (grantResults[i] == -1) {
                    deniedPermissions.add(permissions[i]);
                }
            }

            if (deniedPermissions.isEmpty()) {
                openMainScreen();
                return;
            }

            // The prompt appears only if the system advises a rationale for at least one denied
            // permission; the loop stops at the first such one.
            boolean showRationale = false;
            Iterator it = deniedPermissions.iterator();
            while (it.hasNext()) {
                boolean hasPermission;
                String permission_ = (String) it.next();
                if (Build.VERSION.SDK_INT >= 23) {
                    hasPermission = shouldShowRequestPermissionRationale(permission_);
                } else {
                    hasPermission = false;
                }
                if (hasPermission) {
                    showRationale = true;
                    break;
                }
            }
            if (!showRationale) {
                // With no rationale to show, the method returns, the black screen stays and
                // HomeActivity is not opened from here.
                return;
            }

            // OK hands the denied list to PermissionRequestListener, and Cancel goes to
            // PermissionDeniedListener.
            new AlertDialog.Builder(this)
                    .setMessage("Some permissions are not granted. Application may not work as expected. Do you want to grant them?")
                    .setPositiveButton("OK", new PermissionRequestListener(this, deniedPermissions))
                    .setNegativeButton("Cancel", new PermissionDeniedListener(this))
                    .create().show();
        }
    }
}
