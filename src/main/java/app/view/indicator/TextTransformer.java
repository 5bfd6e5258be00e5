/*
 * Rewrites a marker's label before LabelMarkerView measures and draws it.
 */
package app.view.indicator;

public interface TextTransformer {
    String transform(String text);
}
