/*
 * Runnable that pauses the slideshow's audio player, reached through its GestureTouchListener
 * owner, by setting play-when-ready to false.
 */
package app.slideshow.actions;

public final class DisableShowRunnable implements Runnable {
    public final GestureTouchListener owner;

    public DisableShowRunnable(final GestureTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.slideshow.audioPlayer.setPlayWhenReady(false);
    }
}
