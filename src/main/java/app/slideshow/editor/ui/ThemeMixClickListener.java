package app.slideshow.editor.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import app.slideshow.editor.ItemThemeApplier;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.slideshow.model.ThemeItem;

/**
 * Click handler for one mix theme. It follows the same flow as the 2D and 3D handlers.
 */
public final class ThemeMixClickListener implements android.view.View.OnClickListener {

    public final ThemeAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        if (owner.applyToAll) {
            // Existing per-item themes trigger a confirm dialog before a global change.
            if (owner.hasItemThemes()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
                builder.setMessage(owner.activity.getString(R.string.change_all_defaul_theme_video));
                builder.setCancelable(true);
                builder.setPositiveButton(owner.activity.getString(R.string.str_apply), new ConfirmMixThemeListener(owner, position));
                builder.setNegativeButton(owner.activity.getString(R.string.cancel), new CancelMixThemeListener(owner));
                builder.create().show();
            } else if (!owner.state.videoTheme.equalsIgnoreCase(owner.themesMix.get(position).getTheme().toString())) {
                owner.setThemeType("THEME_MIX");
                // Frames are cleared before applyTheme so the new theme starts from an empty list.
                owner.state.themeFrames.clear();
                ThemeItem selection = new ThemeItem();
                selection.type = ThemeItem.TypeTheme.THEME_MIX;
                selection.themeMix = owner.themesMix.get(position);
                // Unlike the 2D and 3D paths, applyTheme runs before videoTheme is updated, so it
                // sees the old name.
                owner.state.applyTheme(selection);
                owner.state.videoTheme = owner.themesMix.get(position).getTheme().toString();
                owner.activity.refreshPreview();
                owner.a_5.b();
            }
        } else {
            VideoMakerSlideshow0345 state = owner.state;
            // While canChangeTheme is off, per-item theme changes are refused with a toast.
            if (VideoMakerSlideshow0345.canChangeTheme) {
                if (!state.itemTheme.equalsIgnoreCase(owner.themesMix.get(position).getTheme().toString())) {
                    VideoMakerSlideshow0345 current = owner.state;
                    // Per-item themes need a selected item; with none, the tap is ignored.
                    if (current.selectedItem != null) {
                        current.itemTheme = owner.themesMix.get(position).getTheme().toString();
                        VideoMakerSlideshow0345 updated = owner.state;
                        int selectedIndex = updated.selectedItem.index;
                        updated.items.get(selectedIndex).theme.toString();
                        owner.a_5.b();
                        ThemeItem selection = new ThemeItem();
                        selection.type = ThemeItem.TypeTheme.THEME_MIX;
                        selection.themeMix = owner.themesMix.get(position);
                        new ItemThemeApplier(owner.activity, selection).apply();
                    }
                }
            } else {
                Activity activity = owner.activity;
                Toast.makeText(activity, activity.getString(R.string.change_theme_too_quikly), 0).show();
            }
        }
    }

    public ThemeMixClickListener(ThemeAdapter themeAdapter, int position) {
        this.owner = themeAdapter;
        this.position = position;
    }
}
