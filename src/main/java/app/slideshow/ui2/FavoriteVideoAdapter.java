/*
 * Lists videos with share, download, favorite and use-now buttons, and marks each video's favorite
 * state from a local SQLite table before the list is shown. The constructor looks up each video's
 * id in tb_favorite and stores the answer in the video's isFavorite flag. Binding then only reads
 * that flag to pick the heart icon. Each button gets its own listener class, but all four forward
 * the position, the video and the clicked view to one onItemClick on the listener passed in.
 */
package app.slideshow.ui2;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.FavoriteDbHelper;
import app.model.VideoItem;

import java.util.ArrayList;
import java.util.Objects;

import norvizo.videoeditor.makervideo.R;

public class FavoriteVideoAdapter extends RecyclerView.Adapter {

    public ArrayList<VideoItem> favoriteVideos;
    public FavoriteActionListener listener;

    public interface FavoriteActionListener {
    }

    public FavoriteVideoAdapter(Activity context, ArrayList<VideoItem> favoriteVideos,
                         FavoriteActionListener favoriteActionListener) {
        this.favoriteVideos = favoriteVideos;
        this.listener = favoriteActionListener;

        FavoriteDbHelper favoriteDbHelper = new FavoriteDbHelper(context, "db_favorite_videos.sqlite");
        int i = 0;
        boolean exist = false;

        // Mark every video that is already stored as a favorite
        try {
            // Called before the loop, so whatever it prepares is in place before the first query
            // runs.
            favoriteDbHelper.checkAndCopyDatabase();

            for (i = 0; i < favoriteVideos.size(); i++) {
                String favoriteId = favoriteVideos.get(i).id;
                SQLiteDatabase readableDatabase = favoriteDbHelper.getReadableDatabase();
                exist = false;
                // String.valueOf turns a null id into the text "null", so such a video is looked
                // up under that string.
                Cursor cursor = readableDatabase.rawQuery("SELECT id_vid FROM tb_favorite WHERE id_vid=?",
                        new String[]{String.valueOf(favoriteId)});
                // moveToFirst is true when at least one row matches, so one matching row or
                // several both mark the video as a favorite.
                if (cursor.moveToFirst()) {
                    while (cursor.moveToNext()) {

                    }
                    exist = true;
                }

                cursor.close();
                // The database is opened and closed again for every video in the list.
                readableDatabase.close();
                favoriteVideos.get(i).isFavorite = exist;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent drops the layout root's own params, so the next lines set
        // MATCH_PARENT (-1) for both width and height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_video, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -1);
        view.setLayoutParams(layoutParams);

        return new FavoriteViewHolder(view);

    }

    @Override
    public int getItemCount() {
        return favoriteVideos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FavoriteViewHolder favoriteViewHolder = (FavoriteViewHolder) holder;
        final VideoItem video = favoriteVideos.get(position);
        final FavoriteActionListener  listener = this.listener;
        Objects.requireNonNull(favoriteViewHolder);
        // The icon is set in both branches, so a recycled row never keeps the previous video's
        // heart state.
        if (video.isFavorite) {
            favoriteViewHolder.favoriteButton.setImageResource(R.drawable.ic_favorite_on);
        } else {
            favoriteViewHolder.favoriteButton.setImageResource(R.drawable.ic_favorite_off);
        }
        favoriteViewHolder.downloadButton.setOnClickListener(new DownloadClickListener(listener, position, video));
        favoriteViewHolder.favoriteButton.setOnClickListener(new FavoriteClickListener(listener, position, video));
        favoriteViewHolder.shareButton.setOnClickListener(new ShareClickListener(listener, position, video));
        favoriteViewHolder.useNowButton.setOnClickListener(new UseNowClickListener(listener, position, video));
    }

    public static class FavoriteViewHolder extends RecyclerView.ViewHolder {

        public ImageView shareButton, downloadButton, favoriteButton, useNowButton;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            shareButton = itemView.findViewById(R.id.share);
            downloadButton = itemView.findViewById(R.id.download);
            favoriteButton = itemView.findViewById(R.id.favorite);
            useNowButton = itemView.findViewById(R.id.useNow);
        }
    }
}
