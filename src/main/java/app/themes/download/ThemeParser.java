/*
 * Holds the outcome code of a theme catalogue load, together with the helpers ThemeLoadTask uses
 * to turn server values into entries. Building one empties the shared frames, listeners, slides
 * and selectedSlides lists, so a new ThemeParser should be made before each load.
 * decodeReversedBase64 turns each reversed Base64 value into text, and parseEffectItems appends
 * one effect2 category to previewSlides.
 */
package app.themes.download;

import android.content.Context;
import android.util.Base64;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0109;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0108;

public class ThemeParser {
    /**
     * Stays 403 until a load writes it: then it holds the server's code, or 500 after a non-200
     * response or any exception.
     */
    public int status = 403;

    public ThemeParser(Context context) {
        VideoMakerSlideshow0108.frames.clear();
        VideoMakerSlideshow0108.listeners.clear();
        VideoMakerSlideshow0108.slides.clear();
        VideoMakerSlideshow0108.selectedSlides.clear();
    }

    /**
     * Entries are built exactly as in ThemeLoadTask's effect1 loop but appended to previewSlides.
     * Parse errors are printed and end only this category, keeping any entries already added.
     */
    public static void parseEffectItems(ThemeParser themeParser, String json, String domain, VideoMakerSlideshow0109.TypeEffect typeEffect) {
        // This check sits outside the try, so a null parser throws to the caller instead of being
        // swallowed.
        Objects.requireNonNull(themeParser);
        try {
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject entry = jsonArray.getJSONObject(i);
                    String thumbUrl = domain + themeParser.decodeReversedBase64(entry.getString("thumb"));
                    String themeUrl = domain + themeParser.decodeReversedBase64(entry.getString("theme"));
                    String fileName = thumbUrl.substring(thumbUrl.lastIndexOf("/") + 1);
                    VideoMakerSlideshow0109 effectItem = new VideoMakerSlideshow0109();
                    effectItem.title = fileName;
                    effectItem.path = thumbUrl;
                    effectItem.label = themeUrl;
                    VideoMakerSlideshow0108.previewSlides.add(effectItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Server values are Base64 strings stored in reverse order.
    public final String decodeReversedBase64(String value) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(value);
            // The value is reversed, then Base64-decoded with flags 0 (DEFAULT): a server value
            // "=kGa" becomes "aGk=", which decodes to "hi". Invalid Base64 throws, and the method
            // then returns null.
            byte[] bytes = Base64.decode(sb.reverse().toString().getBytes("UTF-8"), 0);
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
