/*
 * Shows saved videos, held as VideoMakerSlideshow0150 items, in a RecyclerView. onCreateViewHolder
 * inflates the row layout and VideoViewHolder caches its views. onBindViewHolder fills in the
 * size, thumbnail, name, path and date, then attaches a VideoOpenClickListener for the row and a
 * toolbar menu handled by VideoMenuClickListener. These listeners share the videos list: opening
 * reads it by index and deleting removes from it. Any change to the list must therefore be
 * followed by notify calls.
 */
package app.ui.videolist;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.rating.AppStorage;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow007.cvideomaker02.VideoMakerSlideshow0150;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor stores the caller's list reference as it is. Changes made by the caller, or
     * by the delete action, only appear after a notify call.
     */
    public ArrayList<VideoMakerSlideshow0150> videos;
    public LayoutInflater inflater;
    public Context context;
    /**
     * VideoOpenClickListener sets this just before opening a video and reads it back at once to
     * pick the path.
     */
    public int selectedPosition;

    public VideoListAdapter(Context activity, ArrayList<VideoMakerSlideshow0150> videos) {
        this.videos = videos;
        inflater = LayoutInflater.from(activity);
        context = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
        VideoViewHolder holder = (VideoViewHolder) _holder;
        // The view named for duration shows whatever getVideoSize() returns.
        holder.durationView.setText(this.videos.get(position).getVideoSize());
        // load the video thumbnail into the image view
        Glide.with(context).load(this.videos.get(position).videoFullPath).into(holder.thumbView);
        holder.titleView.setText(this.videos.get(position).videoName);
        holder.pathView.setText(this.videos.get(position).getVideoFullPath());
        DateFormat dateFormat = DateFormat.getDateInstance();
        // dateTaken is boxed because DateFormat.format(Object) needs a Number or Date. It is read
        // as milliseconds since the epoch, so 0 would print the epoch date in the device's time
        // zone.
        holder.dateView.setText(dateFormat.format(Long.valueOf(videos.get(position).dateTaken)));
        // The listener captures the bound index. After a delete, notifyItemRangeChanged rebinds
        // the shifted rows, and that replaces these listeners with ones holding the new indexes.
        holder.clickerLayout.setOnClickListener(new VideoOpenClickListener(this, position));
        Toolbar toolbar = holder.toolbar;
        // This listener captures the item rather than its index and looks up the index at click
        // time, so it stays correct after earlier rows are deleted.
        Toolbar.OnMenuItemClickListener menuClickListener = new VideoMenuClickListener(this.videos.get(position));
        Menu menu = toolbar.getMenu();
        // Holders are recycled, so the menu is cleared before inflating. Without this, each rebind
        // would add another copy of the menu's items.
        menu.clear();
        toolbar.inflateMenu(R.menu.menu_videophoto_002);
        toolbar.setOnMenuItemClickListener(menuClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup _parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
        // lets the row's layout params take effect.
        View root = inflater.inflate(R.layout.view_videophoto_0093, _parent, false);
        return new VideoViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout clickerLayout;
        public ImageView thumbView;
        public TextView durationView;
        public TextView titleView;
        public TextView dateView;
        public TextView pathView;
        public Toolbar toolbar;

        public VideoViewHolder(View root) {
            super(root);
            clickerLayout = root.findViewById(R.id.list_item_video_clicker);
            thumbView = root.findViewById(R.id.list_item_video_thumb);
            durationView = root.findViewById(R.id.list_item_video_duration);
            titleView = root.findViewById(R.id.list_item_video_title);
            dateView = root.findViewById(R.id.list_item_video_date);
            pathView = root.findViewById(R.id.tvPathView);
            toolbar = root.findViewById(R.id.list_item_video_toolbar);
        }
    }

    public class VideoMenuClickListener implements Toolbar.OnMenuItemClickListener {
        public VideoMakerSlideshow0150 video;

        public VideoMenuClickListener(VideoMakerSlideshow0150 video) {
            this.video = video;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // indexOf compares with equals, so if two entries are equal the first match is used.
            final int position = videos.indexOf(video);
            switch (item.getItemId()) {
                case R.id.action_share_native:
                    File videoFile = new File(videos.get(position).getVideoFullPath());
                    try {
                        // The authority is the package name plus ".provider" and must match a
                        // FileProvider declared for the app. getUriForFile throws for a file
                        // outside that provider's configured paths, and the catch turns this into
                        // a toast.
                        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", videoFile);
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("video/mp4");
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        context.startActivity(Intent.createChooser(sharingIntent, "Share Video"));
                    } catch (Exception i) {
                        Toast.makeText(context, "Error:" + i, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.action_delete:
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
                    builder.setTitle("Delete Video !");
                    builder.setMessage("Are you sure to delete " + videos.get(position).videoName + " ?");
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // remove returns the removed item, so its path is read from it and the
                            // list shrinks before the notify calls. The index was fixed when the
                            // menu item was clicked, so the list must not change while the dialog
                            // is open.
                            File file = new File(videos.remove(position).videoFullPath);
                            AppStorage.deleteRecursive(file);
                            // notify the list that one item was removed at this position
                            VideoListAdapter.this.notifyItemRangeRemoved(position, 1);
                            // Rebinds the rows that shifted up. For example, with 5 videos and
                            // position 1, the size after removal is 4, so 3 rows starting at index
                            // 1 are refreshed, along with their index-based click listeners.
                            VideoListAdapter.this.notifyItemRangeChanged(position, videos.size() - position);
                        }
                    };
                    builder.setPositiveButton("Delete", dialogClickListener);
                    // A null listener means Cancel only dismisses the dialog.
                    builder.setNegativeButton("Cancel", null);
                    builder.show();
                    break;
            }
            // Returning false reports that this listener did not consume the click.
            return false;
        }
    }
}
