/*
 * Background task that copies the content behind an ImageItem's uri into a given file through the
 * activity's ContentResolver. It then resizes that file with VideoMakerSlideshow0255.resizeImage.
 */
package app.ui.actions;

import android.os.AsyncTask;

import java.io.File;

import org.apache.commons.io.FileUtils;

import app.slideshow.maker.data.model.ImageItem;
import norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker01.VideoMakerSlideshow0255;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class ImportFileTask extends AsyncTask<Void, Void, Void> {
    public final File file;
    public final VideoMakerSlideshow0255 activity;
    public final ImageItem importPathImageItem;

    public ImportFileTask(VideoMakerSlideshow0255 videoMakerSlideshow0255, File file, ImageItem imageItem) {
        this.activity = videoMakerSlideshow0255;
        this.file = file;
        this.importPathImageItem = imageItem;
    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
            this.file.getAbsolutePath();
            // This runs off the UI thread. Resizing starts only after the copy has written the
            // whole file.
            FileUtils.copyInputStreamToFile(this.activity.getContentResolver().openInputStream(this.importPathImageItem.uri), this.file);
            File photoFile = this.file;
            String defaultText = VideoMakerSlideshow0345.defaultText;
            VideoMakerSlideshow0255.resizeImage(photoFile, 720, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
