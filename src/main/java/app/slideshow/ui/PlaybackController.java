package app.slideshow.ui;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import norvizo.videoeditor.makervideo.R;

/**
 * A small dialog that plays one audio file: play/pause (PlayPauseClickListener) and close
 * (StopAndDismissListener). mediaPlayer stays null when the file can't be played.
 */
public class PlaybackController {
    public MediaPlayer mediaPlayer;
    public Dialog dialog;

    /**
     * Prepares the player synchronously on the calling thread, so a long or slow file blocks the
     * caller until prepare() returns. The dialog's buttons are wired before the file is loaded.
     */
    public PlaybackController(Context context, String path) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.music_preview_dialog);
        ((TextView) dialog.findViewById(R.id.music_preview_name)).setText(new File(path).getName());
        ImageView icon = dialog.findViewById(R.id.music_preview_play);
        icon.setOnClickListener(new PlayPauseClickListener(this, icon));
        dialog.findViewById(R.id.music_preview_close).setOnClickListener(new StopAndDismissListener(this));
        // Dismissing the dialog by any route releases the player and clears the field. After that,
        // start() and the listeners see null and do nothing.
        dialog.setOnDismissListener(d -> {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        });
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (Exception e) {
            // When the source can't be set or prepared, the player is released and left null. The
            // dialog still opens, only without sound.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Shows the dialog first, then starts playback at once. There is no separate play tap for the
     * first play.
     */
    public void show() {
        dialog.show();
        start();
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }
}
