package app.ui.marker;

/**
 * Marker interface.
 */
public interface MarkerTypeA {
}
