/*
 * Opens VideoMakerSlideshow0152 for one row. On click it records the row index in the adapter's
 * selectedPosition, then sends that video's full path as Intent.EXTRA_TEXT. The index is fixed
 * when the row is bound, so it relies on the adapter rebinding rows after the list changes.
 */
package app.ui.videolist;

import android.content.Intent;
import android.view.View;

import norvizo.videoeditor.makervideo.avidslideshow007.VideoMakerSlideshow0152;

public class VideoOpenClickListener implements View.OnClickListener {

    public final int position;
    public final VideoListAdapter adapter;

    public VideoOpenClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedPosition = position;
        Intent startVideoIntent = new Intent(adapter.context, VideoMakerSlideshow0152.class);
        startVideoIntent.putExtra(Intent.EXTRA_TEXT, adapter.videos.get(adapter.selectedPosition).videoFullPath);
        adapter.context.startActivity(startVideoIntent);
    }
}
