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
 * Click handler for one 3D theme. It applies to the whole video or only to the selected item,
 * depending on the adapter mode.
 */
public final class Theme3DClickListener implements android.view.View.OnClickListener {

    public final ThemeAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        if (owner.applyToAll) {
            // When items carry their own themes, the user must confirm first, because applying to
            // all replaces them.
            if (owner.hasItemThemes()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
                builder.setMessage(owner.activity.getString(R.string.change_all_defaul_theme_video));
                builder.setCancelable(true);
                builder.setPositiveButton(owner.activity.getString(R.string.str_apply), new Confirm3DThemeListener(owner, position));
                builder.setNegativeButton(owner.activity.getString(R.string.cancel), new Cancel3DThemeListener(owner));
                builder.create().show();
            } else if (!owner.state.videoTheme.equalsIgnoreCase(owner.themes3d.get(position).getTheme().toString())) {
                owner.setThemeType("THEME_3D");
                // Old theme frames are dropped before applyTheme so they are not mixed with the
                // new theme's frames.
                owner.state.themeFrames.clear();
                ThemeItem selection = new ThemeItem();
                selection.type = ThemeItem.TypeTheme.THEME_3D;
                selection.theme3d = owner.themes3d.get(position);
                owner.state.videoTheme = owner.themes3d.get(position).getTheme().toString();
                owner.state.applyTheme(selection);
                owner.activity.refreshPreview();
                owner.a_5.b();
            }
        } else {
            VideoMakerSlideshow0345 state = owner.state;
            // Per-item changes are blocked while the canChangeTheme flag is off, and a toast is
            // shown instead.
            if (VideoMakerSlideshow0345.canChangeTheme) {
                if (!state.itemTheme.equalsIgnoreCase(owner.themes3d.get(position).getTheme().toString())) {
                    VideoMakerSlideshow0345 current = owner.state;
                    // With no selected item, the tap is ignored.
                    if (current.selectedItem != null) {
                        current.itemTheme = owner.themes3d.get(position).getTheme().toString();
                        owner.a_5.b();
                        int selectedIndex = owner.state.selectedItem.index;
                        ThemeItem selection = new ThemeItem();
                        selection.type = ThemeItem.TypeTheme.THEME_3D;
                        selection.theme3d = owner.themes3d.get(position);
                        new ItemThemeApplier(owner.activity, selection).apply();
                    }
                }
            } else {
                Activity activity = owner.activity;
                Toast.makeText(activity, activity.getString(R.string.change_theme_too_quikly), 0).show();
            }
        }
    }

    public Theme3DClickListener(ThemeAdapter themeAdapter, int position) {
        this.owner = themeAdapter;
        this.position = position;
    }
}
