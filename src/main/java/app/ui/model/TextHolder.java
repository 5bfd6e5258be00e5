/*
 * A mutable holder for one string; the no-argument constructor leaves the text null.
 */
package app.ui.model;

public class TextHolder {
    public String text;

    public TextHolder() {}

    public TextHolder(String text) {
        this.text = text;
    }
}
