package app.ui.shape;

/**
 * Marker interface for shapes.
 */
public interface ShapeTag {
}
