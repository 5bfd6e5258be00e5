/*
 * Callback receiving an integer level and, separately, an integer text alpha.
 */
package app.ui.callbacks;

public interface FilterLevelListener {
    void setLevel(int i);

    void setTextAlpha(int i);
}
