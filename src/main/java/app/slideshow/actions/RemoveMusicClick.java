/*
 * When music is selected, builds and shows a dialog asking to remove it. The yes button hands the
 * slideshow and dialog to ConfirmRemoveMusicListener, while the cancel icon and the no button get
 * listeners that only receive the dialog. With no music it shows a toast saying the original audio
 * is used.
 */
package app.slideshow.actions;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.util.ListUtil;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0354;

public final class RemoveMusicClick implements View.OnClickListener {
    public final VideoMakerSlideshow0354 slideshow;

    public RemoveMusicClick(final VideoMakerSlideshow0354 slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public final void onClick(final View view) {
        final VideoMakerSlideshow0354 slideshow = this.slideshow;
        // An empty musicPath means no music was added, so there is nothing to remove.
        if (!slideshow.musicPath.equalsIgnoreCase("")) {
            final Dialog dialog = new Dialog(slideshow.activity);
            dialog.setContentView(R.layout.view_videophoto_0020);
            ((TextView)ListUtil.setupDialogView(0, dialog.getWindow(), dialog, true, R.id.lee)).setText("Remove your music!");
            ((ImageView)dialog.findViewById(R.id.cancel)).setOnClickListener(new CancelSecondaryDialogListener(dialog));
            ((Button)dialog.findViewById(R.id.yes)).setOnClickListener(new ConfirmRemoveMusicListener(slideshow, dialog));
            ((Button)dialog.findViewById(R.id.no)).setOnClickListener(new ConfirmDismissListener(dialog));
            dialog.show();
        }
        else {
            Toast.makeText(slideshow.activity, "Using original audio!", Toast.LENGTH_SHORT).show();
        }
    }
}
