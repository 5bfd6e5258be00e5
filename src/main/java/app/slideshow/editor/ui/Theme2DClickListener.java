/*
 * Reacts to a tap on a 2D theme tile at a fixed position in owner.themes0. With useAltTheme set,
 * it either asks for confirmation through a dialog when hasMixedThemes reports true, or switches
 * the whole slideshow's themeKey directly. Otherwise it changes singleThemeKey and hands the
 * choice to a ThemeSelector, but only while the static canChangeTheme flag allows it. Theme keys
 * are compared with equalsIgnoreCase, so picking the current theme does nothing.
 */
package app.slideshow.editor.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import app.slideshow.listeners.ThemeSelector;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.slideshow.model.ThemeItem;

public final class Theme2DClickListener implements android.view.View.OnClickListener {

    public final ThemeAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        if (owner.useAltTheme) {
            if (owner.hasMixedThemes()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
                builder.setMessage(owner.activity.getString(R.string.change_all_defaul_theme_video));
                builder.setCancelable(true);
                // Apply passes the switch to Theme2DDialogListener and Cancel goes to
                // ThemeCancelListener; a back press closes the cancelable dialog without calling
                // either listener.
                builder.setPositiveButton(owner.activity.getString(R.string.str_apply), new Theme2DDialogListener(owner, position));
                builder.setNegativeButton(owner.activity.getString(R.string.cancel), new ThemeCancelListener(owner));
                builder.create().show();
            } else {
                String currentTheme = owner.slideshow.themeKey;
                owner.themes0.get(position).getTheme().toString();
                if (!owner.slideshow.themeKey.equalsIgnoreCase(owner.themes0.get(position).getTheme().toString())) {
                    // Old theme output is removed and imagePaths is cleared before the new
                    // ThemeItem is built, so the switch starts with no image paths.
                    owner.deleteFileInBackground("THEME_2D");
                    owner.slideshow.imagePaths.clear();
                    ThemeItem selection = new ThemeItem();
                    selection.themeType = ThemeItem.TypeTheme.THEME_2D;
                    selection.imageTheme = owner.themes0.get(position);
                    // themeKey is assigned before fillRanges and applyEffects, so it already holds
                    // the new key when they run.
                    owner.slideshow.themeKey = owner.themes0.get(position).getTheme().toString();
                    owner.slideshow.fillRanges(selection);
                    owner.activity.applyEffects();
                    owner.notifyDataSetChanged();
                }
            }
        } else {
            VideoMakerSlideshow0345 state = owner.slideshow;
            // While canChangeTheme is false, only a toast is shown and nothing is changed.
            if (VideoMakerSlideshow0345.canChangeTheme) {
                if (!state.singleThemeKey.equalsIgnoreCase(owner.themes0.get(position).getTheme().toString())) {
                    VideoMakerSlideshow0345 current = owner.slideshow;
                    // With no videoConfig the tap is ignored and singleThemeKey stays as it was.
                    if (current.videoConfig != null) {
                        current.singleThemeKey = owner.themes0.get(position).getTheme().toString();
                        owner.notifyDataSetChanged();
                        ThemeItem selection = new ThemeItem();
                        selection.themeType = ThemeItem.TypeTheme.THEME_2D;
                        selection.imageTheme = owner.themes0.get(position);
                        new ThemeSelector(owner.activity, selection).bindApplyButton();
                    }
                }
            } else {
                Activity activity = owner.activity;
                Toast.makeText(activity, activity.getString(R.string.change_theme_too_quikly), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public Theme2DClickListener(ThemeAdapter themeAdapter, int position) {
        this.owner = themeAdapter;
        this.position = position;
    }
}
