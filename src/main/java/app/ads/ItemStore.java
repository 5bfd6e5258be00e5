/*
 * Keeps one static list of slideshow items that callers replace as a whole.
 */
package app.ads;

import java.util.ArrayList;

public class ItemStore {
    public static ArrayList<SlideshowItem> items = new ArrayList<>();

    public static void replaceItems(ArrayList<SlideshowItem> itemList) {
        // Clearing comes first, so passing the shared list itself leaves it empty.
        ItemStore.items.clear();
        for (int i = 0; i < itemList.size(); i++) {
            ItemStore.items.add(itemList.get(i));
        }
    }
}
