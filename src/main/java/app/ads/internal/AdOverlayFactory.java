/*
 * Builds a new AdOverlay from the parts held by an overlay component each time apply is called;
 * the argument to apply is not used. It first builds an OverlayBase from the request target and
 * config, event source, impression tracker, signal store, a ReportingConfig and a ListenerGroup.
 * It then reads view settings from the component's OverlayViewConfig, builds an OverlayRenderer,
 * and passes all of these to the AdOverlay constructor. Every provider is queried again on each
 * call.
 */
package app.ads.internal;

import android.view.View;

import com.google.android.gms.internal.ads.zzftc;

import java.util.Objects;

public final class AdOverlayFactory implements TransformFunction {
    public final OverlayComponent component;

    public AdOverlayFactory(OverlayComponent callerComponent) {
        component = callerComponent;
    }

    @Override
    public final Object apply(Object obj) {
        // The component must be an OverlayComponentImpl. Any other implementation makes this cast
        // throw ClassCastException.
        OverlayComponentImpl impl = (OverlayComponentImpl) component;
        RequestTarget target = impl.requestModule.target;
        // Each requireNonNull here throws a NullPointerException with this message if the module
        // returns no target, config or executor.
        Objects.requireNonNull(target, "Cannot return null from a non-@Nullable @Provides method");
        ResponseConfig config = impl.requestModule.config;
        Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
        ViewEventSource eventSource = impl.viewEventSourceProvider.get();
        ImpressionTracker impressionTracker = impl.impressionTrackerProvider.get();
        SignalStore signalStore = impl.appComponent.appModule.signalStore;
        ResponseConfig configForReporting = impl.requestModule.config;
        Objects.requireNonNull(configForReporting, "Cannot return null from a non-@Nullable @Provides method");
        String label = impl.requestModule.label;
        EventReporter reporter = impl.appComponent.reporterProvider.get();
        ResponseContext context = impl.requestModule.createContext();
        ReportingConfig reportingConfig = new ReportingConfig(configForReporting, label, reporter, context);
        AdEventListenerSet adListeners = impl.adListenerProvider.get();
        // The builder is created with a size of two. It then receives the app module's default
        // listeners and one listener source bound to the default executor.
        CollectionBuilder builder = zzftc.zzj(2);
        builder.include(impl.appComponent.appModule.defaultListeners);
        ListenerSource listenerSource = impl.appComponent.listenerSourceProvider.get();
        TaskExecutor executor = ExecutorPool.DEFAULT;
        Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
        builder.add(new ExecutorBoundListener<>(listenerSource, executor));
        zzftc listenerCollection = builder.build();
        ListenerGroup listenerGroup = new ListenerGroup(listenerCollection);
        OverlayBase overlayBase = new OverlayBase(target, config, eventSource, impressionTracker, signalStore, reportingConfig, adListeners, listenerGroup);
        // The view, web view, response info, layout mode and both overlay flags are read directly
        // from the component's view config. The renderer and time source come from providers.
        OverlayViewConfig viewConfig = impl.viewConfig;
        View view = viewConfig.view;
        AdWebView webView = viewConfig.webView;
        ResponseInfo responseInfo = viewConfig.responseInfo;
        int layoutMode = viewConfig.layoutMode;
        boolean showsOverlay = viewConfig.showsOverlay;
        boolean usesCustomClose = viewConfig.usesCustomClose;
        Renderer renderer = impl.rootComponent.rendererProvider.get();
        RequestTarget rendererTarget = impl.requestModule.target;
        Objects.requireNonNull(rendererTarget, "Cannot return null from a non-@Nullable @Provides method");
        TimeSource timeSource = impl.rootComponent.timeSourceProvider.get();
        OverlayRenderer overlayRenderer = new OverlayRenderer(renderer, rendererTarget, timeSource);
        return new AdOverlay(overlayBase, view, webView, responseInfo, layoutMode, showsOverlay, usesCustomClose, overlayRenderer);
    }
}
