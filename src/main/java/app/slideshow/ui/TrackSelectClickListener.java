/*
 * Row click handler for the song list. It marks the row as the only selected item and calls
 * play(-1) on the activity. If the row differs from the last selected one, it loads that song.
 * Local songs load from their stored path; streamed ones are first copied from their content uri
 * into the temp audio folder. Afterwards it records the position, turns on autoPlay and redraws
 * the list.
 */
package app.slideshow.ui;

import android.view.View;
import android.widget.Toast;

import java.io.File;

import org.apache.commons.io.FileUtils;

import norvizo.videoeditor.makervideo.audio.SelectMusicActivity;
import app.ui.rating.AppStorage;

public final class TrackSelectClickListener implements View.OnClickListener {
    public final SelectMusicActivity.SongAdapter holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        SelectMusicActivity.SongAdapter holder = this.holder;
        int position = this.position;
        // Clearing before the put keeps at most one entry in selectedItems.
        holder.selectedItems.clear();
        holder.selectedItems.put(position, true);
        int unused = SelectMusicActivity.lastState;
        holder.slideshow.play(-1);

        // Clicking the already selected row skips reloading, but selection and autoPlay are still
        // updated below.
        if (holder.selectedPosition != position) {
            holder.slideshow.selectedSong = holder.slideshow.songs.get(position);
            // A song not from a stream already has a filePath that loadFromFile can read directly.
            if (!holder.slideshow.selectedSong.fromStream) {
                try {
                    holder.slideshow.audioFileName = holder.slideshow.selectedSong.fileName;
                    holder.slideshow.audioFilePath = holder.slideshow.selectedSong.filePath;
                    // A failed load shows a toast instead of throwing, and the click carries on.
                    holder.slideshow.loadFromFile();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(holder.slideshow.activityContext, "Can't Add this Mp3", Toast.LENGTH_SHORT).show();
                }
            } else {

                try {
                    holder.slideshow.audioFileName = holder.slideshow.selectedSong.fileName;
                    // The copy is named after the song's fileName, so a later song with the same
                    // name writes over the earlier copy.
                    File file = new File(AppStorage.tempAudioDir,
                            this.holder.slideshow.audioFileName);
                    // copyInputStreamToFile creates the file if needed, overwrites any existing
                    // one and closes the input stream.
                    FileUtils.copyInputStreamToFile( holder.slideshow.getContentResolver().openInputStream(holder.slideshow.selectedSong.uri), file);
                    holder.slideshow.audioFilePath = file.getAbsolutePath();

                    holder.slideshow.loadFromFile();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Toast.makeText(holder.slideshow.activityContext, "Can't Add this Mp3", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Recorded even when loading failed, so the row stays marked as selected.
        this.holder.selectedPosition = this.position;
        // SoundLoadedRunnable reads this flag and starts playback once the waveform is ready.
        this.holder.slideshow.autoPlay = true;
        this.holder.notifyDataSetChanged();
    }

    public TrackSelectClickListener(SelectMusicActivity.SongAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
