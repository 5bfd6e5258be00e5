/*
 * Dialog button handler that opens SelectMusicActivity and then dismisses the dialog.
 */
package h.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import norvizo.videoeditor.makervideo.HomeActivity;
import norvizo.videoeditor.makervideo.audio.SelectMusicActivity;

public class OpenSlideshowListener implements View.OnClickListener {
    public final HomeActivity slideshow;
    public final Dialog dialog;

    public OpenSlideshowListener(HomeActivity slideshow, Dialog dialog) {
        this.slideshow = slideshow;
        this.dialog = dialog;
    }
    public void onClick(View view) {
        Intent intent = new Intent(slideshow.activity, SelectMusicActivity.class);
        // The extra "class" is set to "v3" here, whereas MenuItemClickListener sends "v1" under
        // the same label through its ItemInfo pair.
        intent.putExtra("class", "v3");
        slideshow.startActivity(intent);
        dialog.dismiss();
    }
}
