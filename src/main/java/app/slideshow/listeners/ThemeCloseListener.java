package app.slideshow.listeners;

import android.view.View;

import norvizo.videoeditor.makervideo.editor.EditorActivity;

/**
 * Hides the single-theme panel, tells the ticker to stop, if one exists, and renders the whole
 * slideshow again.
 */
public final class ThemeCloseListener implements View.OnClickListener {

    private final ThemeSelector holder;

    public ThemeCloseListener(ThemeSelector holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {

        holder.activity.singleThemeView.setVisibility(View.GONE);

        EditorActivity context = holder.activity;

        // The ticker may be null, so the stop flag is set only when one exists.
        if (context.progressTicker != null) {
            context.progressTicker.stopped = true;
        }
        context.applyEffects();   // back from the preview: the whole slideshow again
    }
}
