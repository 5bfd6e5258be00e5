/*
 * Copies a finished video file into the device's shared video collection through MediaStore, under
 * a DCIM subfolder. exportVideo first inserts a pending entry and streams the file's bytes into
 * the descriptor the resolver opens for it. It then clears the pending flag with an update, which
 * makes the entry visible. Any exception along the way is caught and printed, so the caller gets
 * no result or error signal.
 */
package app.export;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import app.ui.rating.AppStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class VideoExporter {
    public Context context;

    public VideoExporter(Context context) {
        this.context = context;
    }

    public void exportVideo(File videoFile) {
        try {
            String videoFileName = videoFile.getName();

            // Tạo nội dung cho ContentValues
            ContentValues values = new ContentValues();
            File filesDir = AppStorage.externalDir;
            values.put(MediaStore.Video.Media.RELATIVE_PATH, "DCIM/VideoMakerSlideshow");
            values.put(MediaStore.Video.Media.TITLE, videoFileName);
            values.put(MediaStore.Video.Media.DISPLAY_NAME, videoFileName);
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            // DATE_ADDED is stored in seconds while DATE_TAKEN is in milliseconds, hence the
            // division by 1000 on one only.
            values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
            // A pending entry is hidden from other apps while its bytes are still being written.
            values.put(MediaStore.Video.Media.IS_PENDING, 1);
            Uri collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            Uri fileUri = context.getContentResolver().insert(collection, values);
            ParcelFileDescriptor pfd =
                    context.getContentResolver().openFileDescriptor(fileUri, "w");


            FileOutputStream out = new FileOutputStream(pfd.getFileDescriptor());


            // Sao chép dữ liệu từ file video đến OutputStream
            FileInputStream inputStream = new FileInputStream(videoFile);
            // Copies in 8 KB chunks; read returns -1 at end of file, which ends the loop.
            byte[] buf = new byte[8192];
            int len = 0;
            while ((len = inputStream.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.close();
            inputStream.close();
            pfd.close();
            // Clearing first means the update below changes only the pending flag, not the other
            // columns.
            values.clear();
            values.put(MediaStore.Video.Media.IS_PENDING, 0);

            values.put(MediaStore.Video.Media.IS_PENDING, 0);
            context.getContentResolver().update(fileUri, values,  null, null);

        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
