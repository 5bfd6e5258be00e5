/*
 * Orders ImageItem objects by the last-modified time of the file at each one's path.
 */
package app.ui.actions;

import java.io.File;
import java.util.Comparator;

import app.slideshow.maker.data.model.ImageItem;

public final class FileDateComparator implements Comparator {
    public static final FileDateComparator INSTANCE = new FileDateComparator();

    // Newest files first.
    public final int compare(Object obj, Object obj2) {
        // Any other element type throws ClassCastException. A missing file reports time 0, so it
        // sorts after existing ones.
        ImageItem o1 = (ImageItem) obj;
        ImageItem o2 = (ImageItem) obj2;
        File file1 = new File(o1.path);
        File file2 = new File(o2.path);
        if (file1.lastModified() > file2.lastModified()) {
            return -1;
        }
        if (file1.lastModified() < file2.lastModified()) {
            return 1;
        }
        return 0;
    }
}
