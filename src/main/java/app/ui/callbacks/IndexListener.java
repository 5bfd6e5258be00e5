/*
 * Callback receiving an integer count and an integer index, each separately.
 */
package app.ui.callbacks;

public interface IndexListener {
    void setCount(int i);

    void setIndex(int i);
}
