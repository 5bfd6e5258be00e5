/*
 * When custom music is set, a click opens a confirmation dialog. Its yes button hands the activity
 * and the dialog to ResetAudioListener, and its close and no buttons only dismiss it. With no
 * music set, the click just tells the user the original audio is used.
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
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0353;

public final class RemoveMusicListener implements View.OnClickListener {
    public final VideoMakerSlideshow0353 activity;

    @Override
    public final void onClick(View view) {
        VideoMakerSlideshow0353 vm = activity;
        // An empty music path means no custom track was chosen.
        if (!vm.musicPath.equalsIgnoreCase("")) {
            Dialog dialog = new Dialog(vm.activity);
            dialog.setContentView(R.layout.view_videophoto_0020);
            ((TextView) ListUtil.prepareDialog(0, dialog.getWindow(), dialog, true, R.id.lee)).setText("Remove your music!");
            ((ImageView) dialog.findViewById(R.id.cancel)).setOnClickListener(new CancelPrimaryDialogListener(dialog));
            ((Button) dialog.findViewById(R.id.yes)).setOnClickListener(new ResetAudioListener(vm, dialog));
            ((Button) dialog.findViewById(R.id.no)).setOnClickListener(new CloseDialogListener(dialog));
            dialog.show();
            // Returning here skips the toast meant for the no-music case.
            return;
        }
        Toast.makeText(vm.activity, "Using original audio!", Toast.LENGTH_SHORT).show();
    }

    public RemoveMusicListener(VideoMakerSlideshow0353 activity) {
        this.activity = activity;
    }
}
