/*
 * Forwards process lifecycle events to the application class: on ON_START, outside the any-event
 * pass, it calls onMoveToForeground, and when a logger is given, only if the logger approves the
 * call.
 */
package norvizo.videoeditor.makervideo.avidslideshow013;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class VideoMakerSlideshow0345_LifecycleAdapter implements GeneratedAdapter {
    public final VideoMakerSlideshow0345 target;

    public VideoMakerSlideshow0345_LifecycleAdapter(VideoMakerSlideshow0345 videoMakerSlideshow0345) {
        this.target = videoMakerSlideshow0345;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                    this.target.onMoveToForeground();
                }
            }
        }
    }
}
