/*
 * Handles the main theme radio group by passing the editor a theme type (2D, 3D or mixed) through
 * setupThemes, unlike SingleThemeCheckListener, which calls setupSingleThemes.
 */
package app.slideshow.listeners;

import android.widget.RadioGroup;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.editor.EditorActivity;
import norvizo.videoeditor.makervideo.slideshow.model.ThemeItem;

public final class ThemeCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final EditorActivity editor;

    public ThemeCheckListener(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        EditorActivity editingActivity = this.editor;
        // All three cases pass true as the second argument to setupThemes. Any other id does
        // nothing.
        switch (checkedId) {
            case R.id.rd1Theme1:
                editingActivity.setupThemes(ThemeItem.TypeTheme.THEME_2D, true);
                break;
            case R.id.rd1Theme2:
                editingActivity.setupThemes(ThemeItem.TypeTheme.THEME_3D, true);
                break;
            case R.id.rd1Theme3:
                editingActivity.setupThemes(ThemeItem.TypeTheme.THEME_MIX, true);
                break;
            default:
                break;
        }
    }
}
