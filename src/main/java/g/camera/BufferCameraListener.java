/*
 * Camera-open callback for the buffered camera view that only writes an info log on success; the
 * constructor keeps no reference to the view it is given.
 */
package g.camera;

import android.util.Log;

import graphics.core.device.CameraView;

import org.wysaid.view.CameraGLSurfaceViewWithBuffer;

public class BufferCameraListener implements CameraView.CameraOpenCallback {
    public BufferCameraListener(CameraGLSurfaceViewWithBuffer cameraGLSurfaceViewWithBuffer) {
    }

    @Override
    public void onCameraOpened() {
        Log.i("libCGE_java", "tryOpenCamera OK...");
    }
}
