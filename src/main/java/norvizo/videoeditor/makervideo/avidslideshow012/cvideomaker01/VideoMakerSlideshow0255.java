/*
 * Runs the photo picking flow. onCreate reads every MediaStore image once into allPhotos and
 * groups them into albums. The album list opens a grid filled with copies of one album's photos.
 * The shared imageItems list shows in a draggable strip. The grid and album adapters call back
 * into this activity through their listener fields. refreshSelection keeps the counter and the
 * grid in step after the selection changes. Next needs two photos and opens the editor behind a
 * loading view. Back steps from the grid to the albums before it leaves. resizeImage is a static
 * helper that shrinks a picture file and rewrites it.
 */
package norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker01;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.slideshow.maker.data.model.ImageItem;
import app.slideshow.maker.ui.adapter.AlbumAdapter;
import app.slideshow.maker.ui.adapter.PhotoGridAdapter;
import app.slideshow.maker.ui.adapter.SelectedPhotoAdapter;
import app.ui.actions.EditItemListener;
import app.ui.actions.SlideshowBackListener;
import app.ui.callback.ViewMarkerA;
import app.ui.callback.ViewMarkerB;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.editor.EditorActivity;

/**
 * The photo picker (ImagePickerActivity, SlideshowCreateActivity, PhotoSelectActivity): albums
 * and photos from MediaStore; a tapped photo is copied into the app folder and appended to the
 * app state's imageItems (AddPhotoClickListener), the strip below orders them by drag and removes
 * them with X, and Next opens the editor with them.
 */
public class VideoMakerSlideshow0255 extends AppCompatActivity implements ViewMarkerA, ViewMarkerB {
    /**
     * Set when Next opens the editor.
     */
    public static boolean isEditing;

    public Context context;
    public View loadingView;
    /**
     * Album entries are ImageItems too: name holds the bucket name, uri the cover photo and path
     * the count label.
     */
    public ArrayList<ImageItem> albums = new ArrayList<>();
    public ArrayList<ImageItem> allPhotos = new ArrayList<>();
    public ArrayList<ImageItem> photos = new ArrayList<>();
    public SelectedPhotoAdapter selectedAdapter;
    public SelectedPhotoAdapter photoAdapter;
    public ListView albumList;
    public GridView photoGrid;
    public TextView countText;
    public RecyclerViewDragDropManager dragManager;

    /** Scales the picture in file down so its longer side is at most maxSide, rewriting it as JPEG. */
    public static void resizeImage(File file, int maxSide, boolean filter) {
        // decodeFile returns null for an unreadable or non-image file, and the file is then left
        // as it is.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) return;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Example: 4000x3000 with maxSide 1080 gives f = 0.27, so 1080x810. The max(1, …) stops a
        // very thin picture from rounding a side to 0. Pictures that are already small enough are
        // still re-encoded as JPEG at quality 95.
        if (Math.max(w, h) > maxSide) {
            float f = (float) maxSide / Math.max(w, h);
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * f)), Math.max(1, Math.round(h * f)), filter);
        }
        // Write errors are printed and not passed on to the caller.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.picker_main);
        context = this;
        // Set only while still null, so a folder chosen elsewhere is kept.
        if (VideoMakerSlideshow0345.appDataDir == null) VideoMakerSlideshow0345.appDataDir = getFilesDir();
        loadingView = findViewById(R.id.pickerLoading);
        loadingView.setVisibility(View.GONE);
        albumList = findViewById(R.id.pickerAlbums);
        photoGrid = findViewById(R.id.pickerPhotos);
        countText = findViewById(R.id.pickerCount);
        // The MediaStore query runs on the UI thread before any adapter is built, so the album
        // adapter starts with the full list.
        loadMedia();

        AlbumAdapter albumAdapter = new AlbumAdapter(this, R.layout.picker_album_row, albums);
        albumAdapter.listener = this;
        albumList.setAdapter(albumAdapter);
        PhotoGridAdapter gridAdapter = new PhotoGridAdapter(this, R.layout.picker_photo_cell, photos);
        gridAdapter.listener = this;
        photoGrid.setAdapter(gridAdapter);
        // The album list shows first; openAlbum swaps it for the grid.
        photoGrid.setVisibility(View.GONE);

        RecyclerView strip = findViewById(R.id.pickerSelected);
        strip.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        selectedAdapter = new SelectedPhotoAdapter(1, VideoMakerSlideshow0345.imageItems, this, new EditItemListener(this));
        // The drag manager relies on stable ids to follow an item while it moves. photoAdapter and
        // selectedAdapter name the same adapter.
        selectedAdapter.setHasStableIds(true);
        photoAdapter = selectedAdapter;
        dragManager = new RecyclerViewDragDropManager();
        // A drag starts as soon as a touched item moves, not after a long press.
        dragManager.setInitiateOnLongPress(false);
        dragManager.setInitiateOnMove(true);
        strip.setAdapter(dragManager.createWrappedAdapter(selectedAdapter));
        dragManager.attachRecyclerView(strip);

        findViewById(R.id.pickerBack).setOnClickListener(new SlideshowBackListener(this));
        findViewById(R.id.pickerNext).setOnClickListener(v -> openEditor());
        // Sets the counter for a selection that may already hold photos.
        refreshSelection();
    }

    /** Reads every photo once, newest first, and groups them into albums by bucket. */
    public void loadMedia() {
        Uri base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
        LinkedHashMap<String, ImageItem> byBucket = new LinkedHashMap<>();
        // A null cursor skips the loop. Any error stops the reading but keeps the albums grouped
        // so far.
        try (Cursor c = getContentResolver().query(base, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                ImageItem photo = new ImageItem();
                photo.id = String.valueOf(c.getLong(0));
                photo.uri = ContentUris.withAppendedId(base, c.getLong(0));
                photo.albumId = c.getString(1);
                photo.albumName = c.getString(2);
                photo.name = c.getString(3);
                photo.sourcePath = c.getString(4);
                allPhotos.add(photo);
                // The LinkedHashMap keeps albums in the order their first photo appears. With
                // DATE_ADDED DESC that first photo is the newest and becomes the cover uri. A null
                // bucket id is a valid key and groups those photos together.
                ImageItem album = byBucket.get(photo.albumId);
                if (album == null) {
                    album = new ImageItem();
                    album.albumId = photo.albumId;
                    album.name = photo.albumName;
                    album.uri = photo.uri;
                    byBucket.put(photo.albumId, album);
                }
                album.count++;
                // An album reuses path for its count label; for example, the third photo of a
                // bucket sets it to "3 photos".
                album.path = album.count + " photos";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        albums.addAll(byBucket.values());
    }

    public void openAlbum(String albumId) {
        photos.clear();
        for (ImageItem photo : allPhotos) {
            // A null-safe match, so photos with no bucket id open as one album.
            if (albumId == null ? photo.albumId == null : albumId.equals(photo.albumId)) {
                // The grid gets copies, not the allPhotos objects, so an item added to the
                // selection is a separate object from the master list.
                ImageItem copy = new ImageItem();
                copy.id = photo.id;
                copy.uri = photo.uri;
                copy.name = photo.name;
                copy.albumId = photo.albumId;
                copy.albumName = photo.albumName;
                copy.sourcePath = photo.sourcePath;
                photos.add(copy);
            }
        }
        ((PhotoGridAdapter) photoGrid.getAdapter()).notifyDataSetChanged();
        albumList.setVisibility(View.GONE);
        photoGrid.setVisibility(View.VISIBLE);
    }

    /** A grid cell's item is added once per tap, so the next tap on it needs a fresh item. */
    public void refreshSelection() {
        // For five picked photos, the counter reads "5 / 300".
        countText.setText(VideoMakerSlideshow0345.imageItems.size() + " / 300");
        for (int i = 0; i < photos.size(); i++) {
            // contains uses ImageItem's equals. Any grid item already in the selection is swapped
            // for a new copy, so the grid and the selection do not share that object.
            if (VideoMakerSlideshow0345.imageItems.contains(photos.get(i))) {
                ImageItem photo = photos.get(i), copy = new ImageItem();
                copy.id = photo.id;
                copy.uri = photo.uri;
                copy.name = photo.name;
                copy.albumId = photo.albumId;
                copy.albumName = photo.albumName;
                copy.sourcePath = photo.sourcePath;
                photos.set(i, copy);
            }
        }
        if (photoGrid != null && photoGrid.getAdapter() != null) ((PhotoGridAdapter) photoGrid.getAdapter()).notifyDataSetChanged();
    }

    public void refreshItems() {
        refreshSelection();
    }

    public void openEditor() {
        // the editor's duration counts from two images
        if (VideoMakerSlideshow0345.imageItems.size() < 2) {
            Toast.makeText(this, getString(R.string.str_str_min_image), Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading view stays up until onPostExecute, which runs on the UI thread after the
        // empty background step.
        isEditing = true;
        loadingView.setVisibility(View.VISIBLE);
        // AsyncTasks run one after another, so this one ends after the photo copies (ImportFileTask).
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                loadingView.setVisibility(View.GONE);
                // The picker stays on the back stack, unlike the preview screen, which finishes
                // itself.
                startActivity(new Intent(VideoMakerSlideshow0255.this, EditorActivity.class));
            }
        }.execute();
    }

    @Override
    public void onBackPressed() {
        // Back returns from the grid to the albums only when albums exist; otherwise it leaves the
        // screen.
        if (photoGrid.getVisibility() == View.VISIBLE && !albums.isEmpty()) {
            photoGrid.setVisibility(View.GONE);
            albumList.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Null only if onCreate stopped before creating it.
        if (dragManager != null) dragManager.release();
        super.onDestroy();
    }
}
