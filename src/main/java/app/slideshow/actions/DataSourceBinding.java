/*
 * Binds a SlideshowCallbackAdapter owner to a CategoryAdapter as a CategoryClickListener; the
 * class only stores both references and declares no methods of its own.
 */
package app.slideshow.actions;

import app.slideshow.ui2.CategoryAdapter;

public final class DataSourceBinding implements CategoryAdapter.CategoryClickListener {
    public final SlideshowCallbackAdapter owner;
    public final CategoryAdapter dataSource;

    public DataSourceBinding(final SlideshowCallbackAdapter owner, CategoryAdapter dataSource) {
        this.owner = owner;
        this.dataSource = dataSource;
    }
}
