package app.slideshow.listeners;

import android.app.Dialog;
import android.view.View;

import norvizo.videoeditor.makervideo.slideshow.SlideshowApplication;
import norvizo.videoeditor.makervideo.slideshow.TextEffectEditor;
import app.slideshow.editor.model.TextEffect;

/**
 * Dismisses the dialog before adding the item, then refreshes the adapter so the new text effect
 * is shown.
 */
public class ConfirmAddListener implements View.OnClickListener {

    private final TextEffectEditor slideshow;
    private final Dialog dialog;
    private final TextEffect item;

    public ConfirmAddListener(TextEffectEditor context, Dialog alert, TextEffect textEffect) {

        this.slideshow = context;
        this.dialog = alert;
        this.item = textEffect;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        SlideshowApplication.textItems.add(item);
        slideshow.adapter.refresh();
    }
}
