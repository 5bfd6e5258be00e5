/*
 * Holds the catalog of filter entries and renders one image with a chosen filter to a JPEG file.
 * saveFilteredImage loads the source bitmap and makes a shared EGL context current. It then runs
 * the filter config through CGEImageHandler, writes the result and appends a copy of the
 * ImageItem, pointing at the new file, to the app's static image list. The EGL context is released
 * after the write, including when the write fails with an IO error, because those errors are
 * caught and printed inside.
 */
package app.filter.ui;

import android.graphics.Bitmap;

import h.a.a.h0.model.BitmapUtils;
import org.wysaid.common.SharedContext;
import app.slideshow.maker.data.model.ImageItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.wysaid.nativePort.CGEImageHandler;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class FilterEffects {

    public static final FilterEntry[] FILTERS = new FilterEntry[]{
            new FilterEntry("", "Original"),
            new FilterEntry("@adjust lut filters/lut_1.jpg", "Lut 01"),
            new FilterEntry("@adjust lut filters/lut_2.jpg", "Lut 02"),
            new FilterEntry("@adjust lut filters/lut_3.jpg", "Lut 03"),
            new FilterEntry("@adjust lut filters/lut_4.jpg", "Lut 04"),
            new FilterEntry("@adjust lut filters/bright01.jpg", "Bright 01"),
            new FilterEntry("@adjust lut filters/bright02.jpg", "Bright 02"),
            new FilterEntry("@adjust lut filters/bright03.jpg", "Bright 03"),
            new FilterEntry("@adjust lut filters/bright05.jpg", "Bright 04"),
            new FilterEntry("@adjust lut filters/euro01.jpg", "Euro 01"),
            new FilterEntry("@adjust lut filters/euro02.jpg", "Euro 02"),
            new FilterEntry("@adjust lut filters/euro05.jpg", "Euro 03"),
            new FilterEntry("@adjust lut filters/euro04.jpg", "Euro 04"),
            new FilterEntry("@adjust lut filters/euro06.jpg", "Euro 05"),
            new FilterEntry("@adjust lut filters/euro07.jpg", "Euro 06"),
            new FilterEntry("@adjust lut filters/film01.jpg", "Film 01"),
            new FilterEntry("@adjust lut filters/film02.jpg", "Film 02"),
            new FilterEntry("@adjust lut filters/film03.jpg", "Film 03"),
            new FilterEntry("@adjust lut filters/film04.jpg", "Film 04"),
            new FilterEntry("@adjust lut filters/film05.jpg", "Film 05"),
            new FilterEntry("@adjust lut filters/lomo1.jpg", "Lomo 01"),
            new FilterEntry("@adjust lut filters/lomo2.jpg", "Lomo 02"),
            new FilterEntry("@adjust lut filters/lomo3.jpg", "Lomo 03"),
            new FilterEntry("@adjust lut filters/lomo4.jpg", "Lomo 04"),
            new FilterEntry("@adjust lut filters/lomo5.jpg", "Lomo 05"),
            new FilterEntry("@adjust lut filters/movie01.jpg", "Movie 01"),
            new FilterEntry("@adjust lut filters/movie02.jpg", "Movie 02"),
            new FilterEntry("@adjust lut filters/movie03.jpg", "Movie 03"),
            new FilterEntry("@adjust lut filters/movie04.jpg", "Movie 04"),
            new FilterEntry("@adjust lut filters/movie05.jpg", "Movie 05")


    };


    /**
     * Precondition: appDataDir is set and item.path names a readable image. Runs synchronously on
     * the calling thread and returns nothing, so callers see the result only as a new element at
     * the end of imageList.
     */
    public static void saveFilteredImage(ImageItem item, String filterConfig) {
        File effect_folder = new File(VideoMakerSlideshow0345.appDataDir.getAbsoluteFile(), "EffectVideos");
        if (!effect_folder.exists()) {
            effect_folder.mkdirs();
        }

        // %02d pads only values shorter than two digits, so the name is the raw millisecond count.
        // For example, a time of 12345 ms gives img_selected_with_filter_12345.JPEG, and two calls
        // in the same millisecond target the same file.
        File outputFile = new File(effect_folder, String.format("img_selected_with_filter_%02d.JPEG",
                System.currentTimeMillis()));

        Bitmap originalBitmap = BitmapUtils.loadBitmap(item.path);
        // A failed bind does not stop the method. The error code is read, which clears it, and the
        // filter still runs.
        SharedContext egl = SharedContext.create();
        // Bind the shared GL context before running the filter
        if (!egl.egl.eglMakeCurrent(egl.display, egl.surface, egl.surface, egl.context)) {
            egl.egl.eglGetError();
        }


        CGEImageHandler handler = new CGEImageHandler();
        // The handler is given the bitmap, then the config, then processed, and getResultBitmap
        // below reads that processed output.
        handler.initWithBitmap(originalBitmap);

        handler.setFilterWithConfig(filterConfig);

        handler.processFilters();

        try {
            if (outputFile.exists()) {
                outputFile.delete();
            }

            FileOutputStream out = new FileOutputStream(outputFile);
            Bitmap resultBitmap = handler.getResultBitmap();
            // Quality 100 is the highest JPEG setting. If close throws, the catch below runs and
            // the new item is never added to the list.
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

            outputFile.getAbsolutePath();

            // The copy keeps every field of the source item except path, which now names the
            // filtered JPEG. The old path is kept in sourcePath.
            ImageItem scaledImageItem = new ImageItem();
            scaledImageItem.name = item.name;
            scaledImageItem.path = outputFile.getAbsolutePath();
            scaledImageItem.uri = item.uri;
            scaledImageItem.sourcePath = item.path;
            scaledImageItem.albumName = item.albumName;
            scaledImageItem.albumId = item.albumId;
            scaledImageItem.id = item.id;
            scaledImageItem.count = item.count;
            scaledImageItem.duration = item.duration;
            VideoMakerSlideshow0345.imageList.add(scaledImageItem);


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        egl.release();

    }


    /**
     * Pairs a filter config string, held in path, with the label shown under its preview. An empty
     * path stands for no filter.
     */
    public static class FilterEntry {
        public String path;
        public String label;

        public FilterEntry(String path, String label) {
            this.path = path;
            this.label = label;
        }
    }
}
