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
 * Click handler for one 2D theme. Its flow matches the 3D and mix handlers, using themes2d.
 */
public final class Theme2DClickListener implements android.view.View.OnClickListener {

    public final ThemeAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        if (owner.applyToAll) {
            // Confirmation is required when per-item themes exist, since a global theme would
            // override them.
            if (owner.hasItemThemes()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
                builder.setMessage(owner.activity.getString(R.string.change_all_defaul_theme_video));
                builder.setCancelable(true);
                builder.setPositiveButton(owner.activity.getString(R.string.str_apply), new Confirm2DThemeListener(owner, position));
                builder.setNegativeButton(owner.activity.getString(R.string.cancel), new Cancel2DThemeListener(owner));
                builder.create().show();
            } else {
                String currentTheme = owner.state.videoTheme;
                owner.themes2d.get(position).getTheme().toString();
                // Nothing happens if this theme is already the video theme; the comparison ignores
                // case.
                if (!owner.state.videoTheme.equalsIgnoreCase(owner.themes2d.get(position).getTheme().toString())) {
                    owner.setThemeType("THEME_2D");
                    // Frames are cleared before applyTheme so that only the new theme's frames
                    // remain.
                    owner.state.themeFrames.clear();
                    ThemeItem selection = new ThemeItem();
                    selection.type = ThemeItem.TypeTheme.THEME_2D;
                    selection.theme2d = owner.themes2d.get(position);
                    // videoTheme is set before applyTheme here; the mix handler does it in the
                    // reverse order.
                    owner.state.videoTheme = owner.themes2d.get(position).getTheme().toString();
                    owner.state.applyTheme(selection);
                    owner.activity.refreshPreview();
                    owner.a_5.b();
                }
            }
        } else {
            VideoMakerSlideshow0345 state = owner.state;
            // canChangeTheme throttles per-item changes; when it is off, only a toast is shown.
            if (VideoMakerSlideshow0345.canChangeTheme) {
                if (!state.itemTheme.equalsIgnoreCase(owner.themes2d.get(position).getTheme().toString())) {
                    VideoMakerSlideshow0345 current = owner.state;
                    // A per-item change needs a selected item, so a null selection makes the tap a
                    // no-op.
                    if (current.selectedItem != null) {
                        current.itemTheme = owner.themes2d.get(position).getTheme().toString();
                        owner.a_5.b();
                        ThemeItem selection = new ThemeItem();
                        selection.type = ThemeItem.TypeTheme.THEME_2D;
                        selection.theme2d = owner.themes2d.get(position);
                        new ItemThemeApplier(owner.activity, selection).apply();
                    }
                }
            } else {
                Activity activity = owner.activity;
                Toast.makeText(activity, activity.getString(R.string.change_theme_too_quikly), 0).show();
            }
        }
    }

    public Theme2DClickListener(ThemeAdapter themeAdapter, int position) {
        this.owner = themeAdapter;
        this.position = position;
    }
}
