/*
 * Camera-open callback for the texture-based camera view; it stores nothing from the view passed
 * in and only writes an info log once the camera opens.
 */
package g.camera;

import android.util.Log;

import graphics.core.device.CameraView;

import org.wysaid.view.CameraGLSurfaceViewWithTexture;

public class TextureCameraListener implements CameraView.CameraOpenCallback {
    public TextureCameraListener(CameraGLSurfaceViewWithTexture cameraGLSurfaceViewWithTexture) {
    }

    @Override
    public void onCameraOpened() {
        Log.i("libCGE_java", "tryOpenCamera OK...");
    }
}
