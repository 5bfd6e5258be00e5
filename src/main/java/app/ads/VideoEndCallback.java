/*
 * Native ad video callback that keeps the default end-of-video handling and ignores its
 * constructor argument.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;

public class VideoEndCallback extends VideoController.VideoLifecycleCallbacks {

    public VideoEndCallback(AdsController advancedNativeActivity) {

    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
