/*
 * Shows a list of SongInfo in a RecyclerView. Each bound row gets three handlers: a row tap opens
 * a new PlaybackController dialog for the file, share offers it through a FileProvider content
 * URI, and delete confirms, then removes the file. The row list is the same ArrayList the caller
 * passed in, so deleting here also shrinks the caller's list.
 */
package app.video.maker.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.slideshow.core.ui.song.SongInfo;
import app.slideshow.ui.PlaybackController;
import norvizo.videoeditor.makervideo.R;

/**
 * Rows of audio files (the cut MP3s): tap plays it in a dialog; share sends it; delete asks, then
 * removes the file and the row.
 */
public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.Holder> {
    public final Activity activity;
    public final ArrayList<SongInfo> songs;

    public SongListAdapter(Activity activity, ArrayList<SongInfo> songs) {
        this.activity = activity;
        this.songs = songs;
    }

    /**
     * Looks up the row's four views once, so binding doesn't search the layout again.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView path;
        public final View share;
        public final View delete;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.music_row_name);
            path = view.findViewById(R.id.music_row_path);
            share = view.findViewById(R.id.music_row_share);
            delete = view.findViewById(R.id.music_row_delete);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.music_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SongInfo song = songs.get(position);
        holder.name.setText(song.name);
        holder.path.setText(song.path);
        // Each tap builds a new dialog and player for the file.
        holder.itemView.setOnClickListener(v -> new PlaybackController(activity, song.path).show());
        holder.share.setOnClickListener(v -> {
            try {
                // The authority must match a FileProvider declared under the package name plus
                // ".provider". A path outside that provider's roots throws, and the catch below
                // shows the error text in a toast.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(song.path));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("audio/mpeg");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Without this flag the receiving app could not read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.music_share)));
            } catch (Exception e) {
                Toast.makeText(activity, activity.getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
            }
        });
        holder.delete.setOnClickListener(v -> new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.music_delete) + " " + song.name + "?")
                .setPositiveButton(R.string.music_delete, (d, which) -> {
                    // Looks up the song's current index at click time, because earlier deletions
                    // may have shifted rows since binding. The lookup uses SongInfo's equals,
                    // which it does not override, so it matches this exact object.
                    int index = songs.indexOf(song);
                    // The row is removed only when the file was really deleted; if deletion fails,
                    // the list stays as it was and no message is shown.
                    if (index >= 0 && new File(song.path).delete()) {
                        songs.remove(index);
                        notifyItemRemoved(index);
                    }
                })
                .setNegativeButton(R.string.cancel, null).show());
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }
}
