/*
 * Callback receiving a label string, an integer position and an integer size.
 */
package app.ui.callbacks;

public interface LabelListener {
    void setLabel(String str);

    void setPosition(int i);

    void setSize(int i);
}
