/*
 * Opens VideoMakerSlideshow0355 for a tapped video row, after checking for a network connection
 * and for a usable list entry. The chosen VideoItem is handed over through the static
 * VideoMakerSlideshow0355.videoItem field, while the intent carries only the row position. So the
 * static field must be written before startActivity runs.
 */
package app.slideshow.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.download.NetworkUtils;
import app.model.VideoItem;

import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0355;

    public final class VideoItemClickListener implements View.OnClickListener {
        public final VideoListAdapter owner;
        public final int position;

        @Override
        public final void onClick(View v) {
            VideoListAdapter videoListAdapter = owner;
            int position1 = position;
            // Without a connection the click ends with a toast, and the list entry is never read.
            if (!NetworkUtils.isNetworkAvailable(videoListAdapter.activity)) {
                Toast.makeText(videoListAdapter.activity, "Please Connect to Internet.", Toast.LENGTH_SHORT).show();
            } else if (videoListAdapter.videos.get(position1) != null) {
                VideoItem video = videoListAdapter.videos.get(position1);
                // The static field is written before the videoLink check, so it holds this item
                // even when the launch is refused.
                VideoMakerSlideshow0355.videoItem = video;
                if (video == null || video.videoLink == null) {
                    Toast.makeText(videoListAdapter.activity, "Slow Network Connection. Try Again.", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(videoListAdapter.activity, VideoMakerSlideshow0355.class);
                    intent.putExtra("position", position1);
                    videoListAdapter.activity.startActivity(intent);
                }
            } else {
                Toast.makeText(videoListAdapter.activity, "Something went wrong! please check internet connection.", Toast.LENGTH_SHORT).show();
            }
        }

        public VideoItemClickListener(VideoListAdapter videoListAdapter, int position) {
            owner = videoListAdapter;
            this.position = position;
        }
    }
