/*
 * Supplies a new SessionUtilBinding on each get call, built from the current values of a session
 * tracker provider and a shared util provider.
 */
package app.ads.internal;

import com.google.android.gms.ads.internal.util.zzg;

public final class DualProvider implements DependencyFactory {
    public final DependencyProvider<SessionTracker> trackerProvider;
    public final DependencyProvider<zzg> utilProvider;

    public DualProvider(DependencyProvider<SessionTracker> trackerProvider, DependencyProvider<zzg> utilProvider) {
        this.trackerProvider = trackerProvider;
        this.utilProvider = utilProvider;
    }

    @Override
    public final Object get() {
        // Both providers are cast to concrete types, so any other DependencyProvider
        // implementation throws ClassCastException here.
        return new SessionUtilBinding(((SessionTrackerProvider) trackerProvider).get(), ((SharedUtilProvider) utilProvider).get());
    }
}
