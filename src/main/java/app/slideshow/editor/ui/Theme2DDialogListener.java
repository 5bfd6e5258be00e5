/*
 * Confirm handler for switching to the 2D image theme at a given list position. If that theme's
 * key differs from the slideshow's current key, ignoring case, it runs these steps. It deletes the
 * "THEME_2D" files in the background, clears the image paths and builds a 2D ThemeItem. It then
 * stores the new key, fills the ranges, reapplies effects and refreshes. Choosing the current
 * theme only closes the dialog.
 */
package app.slideshow.editor.ui;

import android.content.DialogInterface;

import norvizo.videoeditor.makervideo.slideshow.model.ThemeItem;

public class Theme2DDialogListener implements DialogInterface.OnClickListener {

    public final ThemeAdapter owner;
    public final int position;

    public Theme2DDialogListener(ThemeAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        if (!owner.slideshow.themeKey.equalsIgnoreCase(owner.themes0.get(position).getTheme().toString())) {
            owner.deleteFileInBackground("THEME_2D");
            owner.slideshow.imagePaths.clear();
            ThemeItem setting = new ThemeItem();
            setting.themeType = ThemeItem.TypeTheme.THEME_2D;
            setting.imageTheme = owner.themes0.get(position);
            owner.slideshow.themeKey = owner.themes0.get(position).getTheme().toString();
            owner.slideshow.fillRanges(setting);
            owner.activity.applyEffects();
            owner.notifyDataSetChanged();
        }
    }
}
