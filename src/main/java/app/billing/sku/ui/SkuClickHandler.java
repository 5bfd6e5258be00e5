package app.billing.sku.ui;

import app.model.marker.Marker;

// Click listener bound to a row; the row's view holder reaches the adapter through it.
public class SkuClickHandler implements Marker {
    /**
     * Set once at construction and read by the row's click handler to reach the adapter's SKU
     * list, billing client and activity.
     */
    public final SkuAdapter adapter;

    /**
     * One handler is built per bind, so it always points at the adapter that bound the row.
     */
    public SkuClickHandler(SkuAdapter adapter) {
        this.adapter = adapter;
    }
}
