/*
 * Reopens a saved project for editing. It rebuilds the shared imageItems list from the project's
 * image paths, then requires the audio file named by the project's title field to exist. Only when
 * every file is present does it read the song's duration, hand the project's text items to shared
 * static state, set the editor flags and start EditorActivity. Otherwise the missing paths go to
 * ProjectListAdapter.showMissingFiles and the editor is not opened.
 */
package app.slideshow.editor.ui;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import app.slideshow.maker.data.model.ImageItem;
import h.a.a.h0.model.ProjectInfo;
import app.slideshow.core.ui.song.SongInfo;
import norvizo.videoeditor.makervideo.editor.EditorActivity;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.slideshow.service.AudioJoinService;

public class ImportAudioClickListener implements View.OnClickListener {
    public final ProjectListAdapter owner;
    public final ProjectInfo source;

    public ImportAudioClickListener(ProjectListAdapter owner, ProjectInfo source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        System.gc();
        // The shared list is emptied first so images from an earlier project never mix in; on
        // failure it still holds the images that were found.
        VideoMakerSlideshow0345.imageItems.clear();
        ArrayList<String> failed = new ArrayList<>();
        for (int i = 0; i < source.imagePaths.size(); i++) {
            File image = new File(source.imagePaths.get(i));
            if (image.exists()) {
                ImageItem item = new ImageItem();
                item.path = source.imagePaths.get(i);
                // index keeps the position in the project's path list, so items carry the saved
                // order.
                item.index = i;
                item.sourcePath = source.imagePaths.get(i);
                VideoMakerSlideshow0345.imageItems.add(item);
                item.useCount++;
            } else {
                failed.add(source.imagePaths.get(i));
            }
        }
        if (failed.size() == 0) {
            File audio = new File(source.title);
            String debugInfo = "fmp3: " + audio;
            if (audio.exists()) {
                SongInfo si = new SongInfo();
                si.path = audio.getAbsolutePath();
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(audio.getAbsolutePath());
                // Key 9 is the platform's duration key, in milliseconds; parseLong throws if the
                // file yields no such value.
                si.duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
                si.name = "temp";
                VideoMakerSlideshow0345.selectedMusic = si;
                VideoMakerSlideshow0345 slideshow = owner.slideshow;
                // The editor gets the project's own text item list rather than a copy, so edits
                // there change the project's list.
                VideoMakerSlideshow0345.textItems = source.textItems;
                AudioJoinService.running = false;
                VideoMakerSlideshow0345.editingExisting = true;
                VideoMakerSlideshow0345.showIntro = false;
                VideoMakerSlideshow0345.autoPlay = false;
                Intent i2 = new Intent(owner.activity, EditorActivity.class);
                i2.putExtra("EXTRA_SESSION_ID", "1");
                owner.activity.startActivity(i2);
                return;
            }
            // Every image was found by this point, so the missing-files report names only the
            // audio file.
            failed.clear();
            failed.add(audio.getAbsolutePath());
            ProjectListAdapter.showMissingFiles(this.owner, failed);
            return;
        }
        ProjectListAdapter.showMissingFiles(owner, failed);
    }
}
