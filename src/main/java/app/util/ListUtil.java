package app.util;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Small shared helpers: building ffmpeg filter strings from parts, and preparing a plain dialog
 * (background colour, cancelable) before looking up one of its views.
 */
public class ListUtil {

    public static StringBuilder builderOf(Object first) {
        // StringBuilder.append(Object) writes "null" for a null part rather than failing.
        return new StringBuilder().append(first);
    }

    public static StringBuilder startBuilder(Object first) {
        return builderOf(first);
    }

    /**
     * Parts are appended in order to the same builder that is returned, so calls can be chained.
     */
    public static StringBuilder appendParts(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static StringBuilder builderOfParts(Object... parts) {
        return appendParts(new StringBuilder(), parts);
    }

    public static StringBuilder startBuilderWith(Object... parts) {
        return builderOfParts(parts);
    }

    /** Sets the window's background colour and whether the dialog cancels, then finds viewId in it. */
    public static View prepareDialog(int backgroundColor, Window window, Dialog dialog, boolean cancelable, int viewId) {
        // Changes only the window background; the dialog's content view must already be set for
        // the lookup to find viewId.
        window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        dialog.setCancelable(cancelable);
        return dialog.findViewById(viewId);
    }

    /** Inflates layout with the parent's context into root. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        // The inflater comes from parent's context, so the parent's theme is applied even when
        // root is null.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static View setupDialogView(int backgroundColor, Window window, Dialog dialog, boolean cancelable, int viewId) {
        // Same as prepareDialog, under another name.
        return prepareDialog(backgroundColor, window, dialog, cancelable, viewId);
    }
}
