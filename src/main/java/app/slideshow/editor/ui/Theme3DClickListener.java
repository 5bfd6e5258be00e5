/*
 * Handles a tap on a 3D theme tile at a fixed position in owner.themes1, following the same
 * branches as Theme2DClickListener but building THEME_3D selections with videoTheme. Under
 * useAltTheme, a confirmation dialog appears when hasMixedThemes is true; otherwise a differing
 * theme is applied to the whole slideshow. Without useAltTheme, singleThemeKey is updated and a
 * ThemeSelector gets the selection, provided canChangeTheme is true and videoConfig exists.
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

public final class Theme3DClickListener implements android.view.View.OnClickListener {

    public final ThemeAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        if (owner.useAltTheme) {
            if (owner.hasMixedThemes()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
                builder.setMessage(owner.activity.getString(R.string.change_all_defaul_theme_video));
                builder.setCancelable(true);
                // Confirming routes Apply to Theme3DDialogListener with the same position and
                // Cancel to ThemeCancelListener.
                builder.setPositiveButton(owner.activity.getString(R.string.str_apply), new Theme3DDialogListener(owner, position));
                builder.setNegativeButton(owner.activity.getString(R.string.cancel), new ThemeCancelListener(owner));
                builder.create().show();
            } else if (!owner.slideshow.themeKey.equalsIgnoreCase(owner.themes1.get(position).getTheme().toString())) {
                owner.deleteFileInBackground("THEME_3D");
                owner.slideshow.imagePaths.clear();
                ThemeItem selection = new ThemeItem();
                selection.themeType = ThemeItem.TypeTheme.THEME_3D;
                selection.videoTheme = owner.themes1.get(position);
                // themeKey is assigned before fillRanges and applyEffects, the same order the 2D
                // listener uses.
                owner.slideshow.themeKey = owner.themes1.get(position).getTheme().toString();
                owner.slideshow.fillRanges(selection);
                owner.activity.applyEffects();
                owner.notifyDataSetChanged();
            }
        } else {
            VideoMakerSlideshow0345 state = owner.slideshow;
            if (VideoMakerSlideshow0345.canChangeTheme) {
                if (!state.singleThemeKey.equalsIgnoreCase(owner.themes1.get(position).getTheme().toString())) {
                    VideoMakerSlideshow0345 current = owner.slideshow;
                    if (current.videoConfig != null) {
                        // singleThemeKey is changed and the adapter refresh is requested before
                        // the ThemeSelector is created and its apply button bound.
                        current.singleThemeKey = owner.themes1.get(position).getTheme().toString();
                        owner.notifyDataSetChanged();
                        int selectedIndex = owner.slideshow.videoConfig.sortIndex;
                        ThemeItem selection = new ThemeItem();
                        selection.themeType = ThemeItem.TypeTheme.THEME_3D;
                        selection.videoTheme = owner.themes1.get(position);
                        new ThemeSelector(owner.activity, selection).bindApplyButton();
                    }
                }
            } else {
                // Taps made while canChangeTheme is false show a toast and change nothing.
                Activity activity = owner.activity;
                Toast.makeText(activity, activity.getString(R.string.change_theme_too_quikly), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public Theme3DClickListener(ThemeAdapter themeAdapter, int position) {
        this.owner = themeAdapter;
        this.position = position;
    }
}
