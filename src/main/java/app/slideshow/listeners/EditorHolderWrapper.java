/*
 * Holds a single PreviewFilterTask reference from EditorActivity and adds no behaviour of its own.
 */
package app.slideshow.listeners;

import norvizo.videoeditor.makervideo.editor.EditorActivity;

public final class EditorHolderWrapper {
    public final EditorActivity.PreviewFilterTask holder;

    public EditorHolderWrapper(EditorActivity.PreviewFilterTask holder) {
        this.holder = holder;
    }
}
