/*
 * Plain data holder for an id, a count and a name.
 */
package app.model;

public class ListItem {
    public int id, count;
    public String name;
}
