/*
 * Handles the single-theme radio group by passing the editor the theme type for the checked button
 * (2D, 3D or mixed) through setupSingleThemes.
 */
package app.slideshow.listeners;

import android.widget.RadioGroup;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.editor.EditorActivity;
import norvizo.videoeditor.makervideo.slideshow.model.ThemeItem;

public final class SingleThemeCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final EditorActivity editor;

    public SingleThemeCheckListener(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        EditorActivity activity = this.editor;
        // Only the three known ids trigger a change. Any other id, including a cleared selection,
        // leaves the current themes unchanged.
        switch (checkedId) {
            case R.id.rdSelsectSingleTheme2D:
                activity.setupSingleThemes(ThemeItem.TypeTheme.THEME_2D);
                break;
            case R.id.rdSelsectSingleTheme3D:
                activity.setupSingleThemes(ThemeItem.TypeTheme.THEME_3D);
                break;
            case R.id.rdSelsectSingleThemeMix:
                activity.setupSingleThemes(ThemeItem.TypeTheme.THEME_MIX);
                break;
            default:
                break;
        }
    }
}
