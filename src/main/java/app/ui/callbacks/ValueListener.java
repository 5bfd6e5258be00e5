/*
 * Callback receiving either a float value or an int value from its caller.
 */
package app.ui.callbacks;

public interface ValueListener {
    void setFloatValue(float f);

    void setIntValue(int i);
}
