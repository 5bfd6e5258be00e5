package app.ui.callbacks;

/**
 * Notified of playback control events.
 */
public interface PlaybackListener {
    void onFinish();

    void onNext();

    void onPauseSelected();

    void onPrevious();

    void onReset();

    void onRewind();

    void onSeek();

    void onStartSelected();

    void onStopSelected();

    // The names VideoMakerSlideshow0179 gives its sheet openers (it maps the calls above to them).
    default void showShadowPanel() { }
    default void showOpacityPanel() { }
    default void showOutlinePanel() { }
    default void showRotatePanel() { }
    default void showSpacingPanel() { }
    default void showSizePanel() { }
    default void showStrokePanel() { }
}
