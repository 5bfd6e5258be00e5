package app.slideshow.actions;

/**
 * Clears the refresh indicator on the host's refresh view.
 */
public final class DisableShowRunnable implements Runnable {
    public final RefreshController.Callback owner;

    public DisableShowRunnable(final RefreshController.Callback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.outer.host.refreshView.setShowing(false);
    }
}
