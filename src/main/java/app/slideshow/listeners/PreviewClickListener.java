/*
 * Starts music selection for the slideshow. It hides the loader, sizes the play-time bar to the
 * project's total duration, and stores that duration in milliseconds in a static field on
 * VideoMakerSlideshow0370. It then launches SelectMusicActivity for a result, passing the current
 * song path when there is one. Any exception in these steps is caught and shown as a short toast.
 */
package app.slideshow.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.editor.EditorActivity;
import norvizo.videoeditor.makervideo.audio.SelectMusicActivity;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker07.VideoMakerSlideshow0370;

public final class PreviewClickListener implements View.OnClickListener {
    public final EditorActivity editor;

    public PreviewClickListener(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        EditorActivity activity = this.editor;
        activity.loaderView.setVisibility(View.GONE);
        try {
            int stepValue = activity.defaultIndexes[4];
            float calculateTotalDuration = activity.project.calculateTotalDuration();
            String str = VideoMakerSlideshow0345.TAG;
            // The project total is divided by 40 and truncated, for example 3000 gives 75.
            int duration = (int) (calculateTotalDuration / 40.0f);
            // The play bar's maximum uses the undivided total, not the divided value above.
            activity.playTimeBar.setMax((int) activity.project.calculateTotalDuration());
            // Minutes times 60 plus the remainder rebuilds the same count for non-negative values,
            // so 75 gives (60*1 + 15) * 1000 = 75000 milliseconds.
            VideoMakerSlideshow0370.durationVideo = ((60 * Integer.valueOf(duration / 60).intValue()) + Integer.valueOf(duration % 60).intValue()) * 1000;
            Intent intent = new Intent(activity, SelectMusicActivity.class);
            // The current song, when there is one; a new slideshow has none yet.
            if (VideoMakerSlideshow0345.selectedMusic != null) {
                intent.putExtra("mp3file", VideoMakerSlideshow0345.selectedMusic.path);
            }
            intent.putExtra("class", "v1");
            intent.putExtra("FROM_ACTIVITY", 0);
            // Request code 101 identifies this launch when its result comes back to the activity.
            activity.startActivityForResult(intent, 101);
        } catch (Exception e) {
            // The exception's text is appended to the error string, so the toast shows what
            // failed.
            Toast.makeText(activity.getApplication(), activity.getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
        }
    }
}
