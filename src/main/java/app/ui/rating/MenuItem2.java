package app.ui.rating;

/**
 * One cell of a menu: Home's grid builds it with an action id, icon, selected icon and title;
 * the editor's menu fills title and icon and marks the chosen cell.
 */
public class MenuItem2 {
    /**
     * The id Home's grid reports for the cell through MenuAdapter.getItemId.
     */
    public int actionId;
    public int iconResId;
    public int iconSelectedResId;
    public String title;
    public boolean highlighted;
    public boolean selected;

    /**
     * Used by the editor's menu, which fills title and icon afterwards. actionId then stays 0.
     */
    public MenuItem2() {
    }

    public MenuItem2(int actionId, int iconResId, int iconSelectedResId, String title) {
        this.actionId = actionId;
        this.iconResId = iconResId;
        this.iconSelectedResId = iconSelectedResId;
        this.title = title;
    }
}
