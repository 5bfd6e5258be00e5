/*
 * Confirms adding one text effect. On click it closes the dialog, appends the effect to the shared
 * static text list and refreshes the screen's adapter so the new entry shows.
 */
package app.slideshow.listeners;

import android.app.Dialog;
import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0344;
import h.a.a.h0.model.TextEffect;

public class ConfirmAddListener implements View.OnClickListener {

    private final VideoMakerSlideshow0344 slideshow;
    private final Dialog dialog;
    private final TextEffect item;

    public ConfirmAddListener(VideoMakerSlideshow0344 context, Dialog alert, TextEffect textEffect) {

        this.slideshow = context;
        this.dialog = alert;
        this.item = textEffect;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The item is appended each time this handler runs; the list is not checked for an
        // existing copy.
        VideoMakerSlideshow0345.textItems.add(item);
        slideshow.adapter.refresh();
    }
}
