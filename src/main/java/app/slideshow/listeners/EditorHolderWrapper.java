package app.slideshow.listeners;

import norvizo.videoeditor.makervideo.editor.VideoEditingActivity;

/**
 * Only holds a reference to the given task.
 */
public final class EditorHolderWrapper {
    public final VideoEditingActivity.PreviewFilterTask holder;

    public EditorHolderWrapper(VideoEditingActivity.PreviewFilterTask holder) {
        this.holder = holder;
    }
}
