/*
 * Confirm handler for mixing themes. It closes the dialog first. Only when the chosen theme
 * differs from the current themeKey, ignoring case, does it clear the image paths, fill the ranges
 * with a THEME_MIX item built on that theme, store the new key and reapply effects.
 */
package app.slideshow.editor.ui;

import android.content.DialogInterface;

import norvizo.videoeditor.makervideo.slideshow.model.ThemeItem;

public class ThemeMixConfirmListener implements DialogInterface.OnClickListener {
   public final int index;
   public final ThemeAdapter owner;

   public ThemeMixConfirmListener(ThemeAdapter themeAdapter, int index) {
      this.owner = themeAdapter;
      this.index = index;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
      ThemeAdapter adapter = owner;
      if (!adapter.slideshow.themeKey.equalsIgnoreCase(adapter.themes2.get(index).getTheme().toString())) {
         owner.deleteFileInBackground("THEME_MIX");
         owner.slideshow.imagePaths.clear();
         ThemeItem selection = new ThemeItem();
         selection.themeType = ThemeItem.TypeTheme.THEME_MIX;
         selection.effectTheme = owner.themes2.get(index);
         owner.slideshow.fillRanges(selection);
         ThemeAdapter target = owner;
         // The key is stored after fillRanges from the same theme's toString(), so a repeat tap on
         // this theme is skipped.
         target.slideshow.themeKey = target.themes2.get(index).getTheme().toString();
         owner.activity.applyEffects();
         owner.notifyDataSetChanged();
      }

   }
}
