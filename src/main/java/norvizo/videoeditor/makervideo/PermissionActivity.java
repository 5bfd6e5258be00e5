package norvizo.videoeditor.makervideo;

import androidx.appcompat.app.AppCompatActivity;

public class PermissionActivity extends AppCompatActivity {

    /**
     * Called from the onRequestPermissionsResult() callback for the storage request code,
     * whatever the user answered.
     */
    public void onPermissionGranted() {

    }

    /**
     * Request code of the storage permission request.
     */
    public final static int STORAGE_ACCESS_REQUEST_CODE = 52;

    /**
     * Receives the result of the permission popup.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored here.
        if (requestCode == STORAGE_ACCESS_REQUEST_CODE) {
            // The arrays are empty if the request was cancelled; neither
            // value is used.
            if (grantResults.length > 0 && permissions.length > 0) {
                int grantResult = grantResults[0];
                String permissionName = permissions[0];
            }
            // Runs even when the user refused, so subclasses must check the grant themselves.
            onPermissionGranted();
        }
    }

}
