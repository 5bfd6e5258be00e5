/*
 * Shared, stateless handler for the color picker's Cancel button. Its onClick changes nothing, so
 * Cancel leaves the color and the picker button as they were.
 */
package h.a.a.f0.picker;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int index = TextColorFragment.DEFAULT_INDEX;
    }
}
