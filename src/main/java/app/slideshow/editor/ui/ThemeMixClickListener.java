/*
 * Handles a tap on a mixed theme tile at a fixed position in owner.themes2, building THEME_MIX
 * selections that carry effectTheme. Under useAltTheme, a confirmation dialog appears when
 * hasMixedThemes is true; otherwise a theme whose key differs is applied to the whole slideshow,
 * which clears old output and image paths first. Without useAltTheme, singleThemeKey is updated
 * and a ThemeSelector binds the choice, but only while canChangeTheme is true and videoConfig is
 * present.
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

public final class ThemeMixClickListener implements android.view.View.OnClickListener {

    public final ThemeAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        if (owner.useAltTheme) {
            if (owner.hasMixedThemes()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
                builder.setMessage(owner.activity.getString(R.string.change_all_defaul_theme_video));
                builder.setCancelable(true);
                // Apply hands the position to ThemeMixConfirmListener, and Cancel goes to
                // ThemeCancelListener.
                builder.setPositiveButton(owner.activity.getString(R.string.str_apply), new ThemeMixConfirmListener(owner, position));
                builder.setNegativeButton(owner.activity.getString(R.string.cancel), new ThemeCancelListener(owner));
                builder.create().show();
            } else if (!owner.slideshow.themeKey.equalsIgnoreCase(owner.themes2.get(position).getTheme().toString())) {
                owner.deleteFileInBackground("THEME_MIX");
                owner.slideshow.imagePaths.clear();
                ThemeItem selection = new ThemeItem();
                selection.themeType = ThemeItem.TypeTheme.THEME_MIX;
                selection.effectTheme = owner.themes2.get(position);
                // Unlike the 2D and 3D listeners, fillRanges runs here before themeKey is updated,
                // so during that call themeKey still holds the previous theme.
                owner.slideshow.fillRanges(selection);
                owner.slideshow.themeKey = owner.themes2.get(position).getTheme().toString();
                owner.activity.applyEffects();
                owner.notifyDataSetChanged();
            }
        } else {
            VideoMakerSlideshow0345 state = owner.slideshow;
            if (VideoMakerSlideshow0345.canChangeTheme) {
                if (!state.singleThemeKey.equalsIgnoreCase(owner.themes2.get(position).getTheme().toString())) {
                    VideoMakerSlideshow0345 current = owner.slideshow;
                    if (current.videoConfig != null) {
                        // singleThemeKey is written before the adapter refresh and before the
                        // THEME_MIX selection reaches ThemeSelector.
                        current.singleThemeKey = owner.themes2.get(position).getTheme().toString();
                        VideoMakerSlideshow0345 updated = owner.slideshow;
                        int selectedIndex = updated.videoConfig.sortIndex;
                        updated.videoConfig.theme.toString();
                        owner.notifyDataSetChanged();
                        ThemeItem selection = new ThemeItem();
                        selection.themeType = ThemeItem.TypeTheme.THEME_MIX;
                        selection.effectTheme = owner.themes2.get(position);
                        new ThemeSelector(owner.activity, selection).bindApplyButton();
                    }
                }
            } else {
                // Taps made while canChangeTheme is false only show a toast.
                Activity activity = owner.activity;
                Toast.makeText(activity, activity.getString(R.string.change_theme_too_quikly), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public ThemeMixClickListener(ThemeAdapter themeAdapter, int position) {
        this.owner = themeAdapter;
        this.position = position;
    }
}
