/*
 * Downloads the theme catalogue on a background thread and appends frame, filter and effect
 * entries to shared static lists on VideoMakerSlideshow0108. doInBackground posts one form field
 * and reads the body. It expects a JSON array whose first object has a "code" string and a
 * "results" string that holds another JSON object. The domain and every entry's thumb and theme
 * values pass through ThemeParser.decodeReversedBase64, and each entry URL is the decoded domain
 * followed by the decoded path. The outcome is reported only through the parser's status field,
 * and the ThemeParser's constructor is what clears the lists this task appends to, so a fresh
 * parser belongs with each run.
 */
package app.themes.download;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Objects;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0109;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0111;
import norvizo.videoeditor.makervideo.avidslideshow003.VideoMakerSlideshow0108;

public class ThemeLoadTask extends AsyncTask<Void, Void, Void> {
    /**
     * Receives the outcome in status and supplies decodeReversedBase64. It is final, so every step
     * writes to the same instance.
     */
    public final ThemeParser parser;

    public ThemeLoadTask(ThemeParser themeParser) {
        this.parser = themeParser;
    }

    @Override
    public Void doInBackground(Void... params) {
        // One outer try covers the whole request and parse. Any exception at any step sets status
        // to 500, but entries already appended to the shared lists stay there.
        try {
            // execute blocks until the response arrives, which suits doInBackground because it
            // runs off the main thread.
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(app.network.ApiUrls.resolve("https://content-server.example/api/requestv4.php"));
            ArrayList arrayList = new ArrayList(1);
            // The request body is a single urlencoded pair named key, matching the list's initial
            // capacity of 1.
            arrayList.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
            httpPost.setEntity(new UrlEncodedFormEntity(arrayList));
            httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded");
            HttpResponse response = httpClient.execute(httpPost);
            // Only HTTP 200 leads to parsing; any other status sets 500 without the body being
            // read.
            if (response.getStatusLine().getStatusCode() == 200) {
                InputStream content = response.getEntity().getContent();
                // If the entity has no content stream, status is left unchanged, which is 403 for
                // a freshly built parser.
                if (content != null) {
                    Objects.requireNonNull(this.parser);
                    String body = null;
                    // Lines are joined with no separator, so the response's line breaks vanish,
                    // which JSON does not need. A read error is printed and leaves body null for
                    // the JSON parse below.
                    try {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(content));
                        String text = "";
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine == null) {
                                break;
                            }
                            text = text + readLine;
                        }
                        content.close();
                        body = text;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only the first element of the top-level array is used; any further elements
                    // are ignored.
                    JSONObject responseObject = new JSONArray(body).getJSONObject(0);
                    // The code is a numeric string. A non-numeric value throws
                    // NumberFormatException into the outer catch, which sets status to 500.
                    this.parser.status = Integer.parseInt(responseObject.getString("code"));
                    // A code other than 200 stays in status as received, and nothing is parsed.
                    if (this.parser.status == 200) {
                        // results is itself a JSON string, so it is parsed a second time, as is
                        // each category below.
                        JSONObject results = new JSONObject(responseObject.getString("results"));
                        // The domain is decoded once and prefixed to every decoded path below.
                        String domain = this.parser.decodeReversedBase64(results.getString("domain"));
                        // Each category key must be present: getString throws JSONException for a
                        // missing key, which ends the whole load at that point.
                        JSONArray portraitFrames = new JSONArray(results.getString("frameportrait"));
                        if (portraitFrames.length() > 0) {
                            for (int i = 0; i < portraitFrames.length(); i++) {
                                JSONObject entry = portraitFrames.getJSONObject(i);
                                String thumbUrl = domain + this.parser.decodeReversedBase64(entry.getString("thumb"));
                                String themeUrl = domain + this.parser.decodeReversedBase64(entry.getString("theme"));
                                // fileName is the text after the last slash of thumbUrl, so
                                // "a/b/c.png" gives "c.png". With no slash, lastIndexOf returns -1
                                // and the whole string is kept.
                                String fileName = thumbUrl.substring(thumbUrl.lastIndexOf("/") + 1);
                                VideoMakerSlideshow0111 frameItem = new VideoMakerSlideshow0111();
                                frameItem.name = fileName;
                                frameItem.filePath = themeUrl;
                                // filePath and caption both receive the theme URL; the thumb URL
                                // is used only to derive the name.
                                frameItem.caption = themeUrl;
                                // Portrait, landscape and square frames share one list and are
                                // told apart only by frameType.
                                frameItem.frameType = VideoMakerSlideshow0111.TypeFrame.PORTRAIT;
                                // frames is a static list on VideoMakerSlideshow0108, written here
                                // from the worker thread.
                                VideoMakerSlideshow0108.frames.add(frameItem);
                            }
                        }
                        JSONArray landscapeFrames = new JSONArray(results.getString("framelandscape"));
                        if (landscapeFrames.length() > 0) {
                            for (int i = 0; i < landscapeFrames.length(); i++) {
                                JSONObject entry = landscapeFrames.getJSONObject(i);
                                String thumbUrl = domain + this.parser.decodeReversedBase64(entry.getString("thumb"));
                                String themeUrl = domain + this.parser.decodeReversedBase64(entry.getString("theme"));
                                String fileName = thumbUrl.substring(thumbUrl.lastIndexOf("/") + 1);
                                VideoMakerSlideshow0111 frameItem = new VideoMakerSlideshow0111();
                                frameItem.name = fileName;
                                frameItem.filePath = themeUrl;
                                frameItem.caption = themeUrl;
                                frameItem.frameType = VideoMakerSlideshow0111.TypeFrame.LANDSCAPE;
                                VideoMakerSlideshow0108.frames.add(frameItem);
                            }
                        }
                        JSONArray squareFrames = new JSONArray(results.getString("framesquare"));
                        if (squareFrames.length() > 0) {
                            for (int i = 0; i < squareFrames.length(); i++) {
                                JSONObject entry = squareFrames.getJSONObject(i);
                                String thumbUrl = domain + this.parser.decodeReversedBase64(entry.getString("thumb"));
                                String themeUrl = domain + this.parser.decodeReversedBase64(entry.getString("theme"));
                                String fileName = thumbUrl.substring(thumbUrl.lastIndexOf("/") + 1);
                                VideoMakerSlideshow0111 frameItem = new VideoMakerSlideshow0111();
                                frameItem.name = fileName;
                                frameItem.filePath = themeUrl;
                                frameItem.caption = themeUrl;
                                frameItem.frameType = VideoMakerSlideshow0111.TypeFrame.SQUARE;
                                VideoMakerSlideshow0108.frames.add(frameItem);
                            }
                        }
                        JSONArray filters = new JSONArray(results.getString("filter"));
                        if (filters.length() > 0) {
                            for (int i = 0; i < filters.length(); i++) {
                                JSONObject entry = filters.getJSONObject(i);
                                String thumbUrl = domain + this.parser.decodeReversedBase64(entry.getString("thumb"));
                                String themeUrl = domain + this.parser.decodeReversedBase64(entry.getString("theme"));
                                String fileName = thumbUrl.substring(thumbUrl.lastIndexOf("/") + 1);
                                // Filters keep both full URLs and go into the listeners list
                                // rather than frames.
                                FilterItem filterItem = new FilterItem();
                                filterItem.fileName = fileName;
                                filterItem.thumbPath = thumbUrl;
                                filterItem.themePath = themeUrl;
                                VideoMakerSlideshow0108.listeners.add(filterItem);
                            }
                        }
                        JSONArray effects = new JSONArray(results.getString("effect1"));
                        if (effects.length() > 0) {
                            for (int i = 0; i < effects.length(); i++) {
                                JSONObject entry = effects.getJSONObject(i);
                                String thumbUrl = domain + this.parser.decodeReversedBase64(entry.getString("thumb"));
                                String themeUrl = domain + this.parser.decodeReversedBase64(entry.getString("theme"));
                                String fileName = thumbUrl.substring(thumbUrl.lastIndexOf("/") + 1);
                                // Each effect1 entry stores its name in title, its thumb URL in
                                // path and its theme URL in label, and is appended to slides.
                                VideoMakerSlideshow0109 effectItem = new VideoMakerSlideshow0109();
                                effectItem.title = fileName;
                                effectItem.path = thumbUrl;
                                effectItem.label = themeUrl;
                                VideoMakerSlideshow0108.slides.add(effectItem);
                            }
                        }
                        // effect2 is one object of named arrays, and each key is passed to
                        // ThemeParser.parseEffectItems. That method catches its own parse errors,
                        // so a malformed array skips only that key. A missing key still throws
                        // from getString here and ends the load.
                        JSONObject typedEffects = new JSONObject(results.getString("effect2"));
                        ThemeParser.parseEffectItems(this.parser, typedEffects.getString("basic_rounded"), domain, VideoMakerSlideshow0109.TypeEffect.basic_rounded);
                        ThemeParser.parseEffectItems(this.parser, typedEffects.getString("circle"), domain, VideoMakerSlideshow0109.TypeEffect.circle);
                        ThemeParser.parseEffectItems(this.parser, typedEffects.getString("clock"), domain, VideoMakerSlideshow0109.TypeEffect.clock);
                        ThemeParser.parseEffectItems(this.parser, typedEffects.getString("expand"), domain, VideoMakerSlideshow0109.TypeEffect.expand);
                        ThemeParser.parseEffectItems(this.parser, typedEffects.getString("flat_square"), domain, VideoMakerSlideshow0109.TypeEffect.flat_square);
                        ThemeParser.parseEffectItems(this.parser, typedEffects.getString("line"), domain, VideoMakerSlideshow0109.TypeEffect.line);
                        ThemeParser.parseEffectItems(this.parser, typedEffects.getString("mix"), domain, VideoMakerSlideshow0109.TypeEffect.mix);
                        ThemeParser.parseEffectItems(this.parser, typedEffects.getString("movement"), domain, VideoMakerSlideshow0109.TypeEffect.movement);
                        ThemeParser.parseEffectItems(this.parser, typedEffects.getString("pivot"), domain, VideoMakerSlideshow0109.TypeEffect.pivot);
                        ThemeParser.parseEffectItems(this.parser, typedEffects.getString("random"), domain, VideoMakerSlideshow0109.TypeEffect.random);
                        ThemeParser.parseEffectItems(this.parser, typedEffects.getString("scale_wipe"), domain, VideoMakerSlideshow0109.TypeEffect.scale_wipe);
                        ThemeParser.parseEffectItems(this.parser, typedEffects.getString("slider"), domain, VideoMakerSlideshow0109.TypeEffect.slider);
                        ThemeParser.parseEffectItems(this.parser, typedEffects.getString("split"), domain, VideoMakerSlideshow0109.TypeEffect.split);
                        ThemeParser.parseEffectItems(this.parser, typedEffects.getString("triangle"), domain, VideoMakerSlideshow0109.TypeEffect.triangle);
                        ThemeParser.parseEffectItems(this.parser, typedEffects.getString("twist"), domain, VideoMakerSlideshow0109.TypeEffect.twist);
                        // effect3 entries are built exactly like effect1 entries but go to
                        // selectedSlides.
                        JSONArray extraEffects = new JSONArray(results.getString("effect3"));
                        if (extraEffects.length() > 0) {
                            for (int i = 0; i < extraEffects.length(); i++) {
                                JSONObject entry = extraEffects.getJSONObject(i);
                                String thumbUrl = domain + this.parser.decodeReversedBase64(entry.getString("thumb"));
                                String themeUrl = domain + this.parser.decodeReversedBase64(entry.getString("theme"));
                                String fileName = thumbUrl.substring(thumbUrl.lastIndexOf("/") + 1);
                                VideoMakerSlideshow0109 effectItem = new VideoMakerSlideshow0109();
                                effectItem.title = fileName;
                                effectItem.path = thumbUrl;
                                effectItem.label = themeUrl;
                                VideoMakerSlideshow0108.selectedSlides.add(effectItem);
                            }
                        }
                    }
                }
            } else {
                this.parser.status = 500;
            }
            return null;
        } catch (Exception e) {
            this.parser.status = 500;
            e.getLocalizedMessage();
            return null;
        }
    }

    /**
     * Adds nothing to the default behaviour, so the task's results exist only in parser.status and
     * the shared lists.
     */
    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
    }
}
