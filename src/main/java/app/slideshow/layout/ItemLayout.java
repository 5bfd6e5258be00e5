/*
 * Plain holder grouping one view, its RelativeLayout parameters and a list of child views.
 */
package app.slideshow.layout;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

public class ItemLayout {
    public View view;
    public RelativeLayout.LayoutParams layoutParams;
    public List<View> children;
}
