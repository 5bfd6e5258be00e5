package app.ui.callbacks;

/**
 * Notified of playback control events.
 */
public interface PlaybackListener {
    void onFinish();

    void onNext();

    void onPause();

    void onPrevious();

    void onReset();

    void onRewind();

    void onSeek();

    void onStart();

    void onStop();
}
