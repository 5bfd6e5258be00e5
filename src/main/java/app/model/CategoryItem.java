/*
 * Holds one category name shown in the category list.
 */
package app.model;

public class CategoryItem {
    public String category;
}
