/*
 * Plain holder pairing a text label with a text value.
 */
package app.ads;

public class ItemInfo {

    public String label;
    public String value;

}
