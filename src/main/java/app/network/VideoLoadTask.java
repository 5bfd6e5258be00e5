/*
 * Loads one page of videos for a category in the background and hands them to a VideosCallback on
 * the UI thread. doInBackground posts app, cat and page as form fields. It reads the JSON array
 * reply, whose first object holds a code and, when that code is 200, a results array of video
 * objects. It builds one VideoItem per object. statusCode starts at 403, takes the server's code
 * after an HTTP 200, and is 500 for any other HTTP status.
 */
package app.network;

import android.os.AsyncTask;

import app.model.VideoItem;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class VideoLoadTask extends AsyncTask {
    public interface VideosCallback {
        /**
         * Receives null after any exception. Receives an empty list when the HTTP status or the
         * server code is not 200, or when results is empty.
         */
        void onVideosLoaded(ArrayList<VideoItem> videos);
    }

    public int statusCode = 403;
    public String category, page, appName;
    public VideosCallback listener;

    /**
     * page is sent as text exactly as given, so the caller decides its format.
     */
    public VideoLoadTask(VideosCallback listener, String category, String page, String appName) {
        this.category = category;
        this.page = page;
        this.appName = appName;
        this.listener = listener;
    }//VideoLoadTask(VideosCallback listener, String category, String page, String appName)

    @Override
    public Object doInBackground(Object[] params) {
        ArrayList<VideoItem> videos = null;
        String result = "";

        try {
            videos = new ArrayList();

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(ApiUrls.resolve(ApiUrls.categoryVideosUrl));
            List<NameValuePair> nameValuePairs = new ArrayList<>(3);
            nameValuePairs.add(new BasicNameValuePair("app", appName));
            nameValuePairs.add(new BasicNameValuePair("cat", category));
            nameValuePairs.add(new BasicNameValuePair("page", page));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded");
            HttpResponse response = httpClient.execute(httpPost);
            int status = response.getStatusLine().getStatusCode();

            if (status == 200) {
                HttpEntity resp = response.getEntity();
                InputStream is = resp.getContent();
                result = is.toString();

                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String line = null;
                    result = "";

                    while ((line = reader.readLine()) != null) {
                        result += line;
                    }//while((line = reader.readLine()) != null)

                    is.close();
                    is = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                }

                // If reading failed, result is null here, so this call throws and the outer catch
                // returns null for the whole page.
                result.toString();

                JSONArray jsonArray = new JSONArray(result);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String code = jsonObject.getString("code");
                statusCode = Integer.parseInt(code);

                if (statusCode == 200) {
                    String results = jsonObject.getString("results");
                    JSONArray resultArray = new JSONArray(results);

                    if (resultArray.length() > 0) {
                        // Each entry must have id, title, video_thumb, video_link, video_zip and
                        // downloads, or getString throws and the whole page becomes null. The
                        // category field of the items is left unset.
                        for (int i = 0; i < resultArray.length(); i++) {
                            JSONObject vid = resultArray.getJSONObject(i);
                            String title = vid.getString("title");
                            VideoItem video = new VideoItem();
                            video.id = vid.getString("id");
                            video.title = vid.getString("title");
                            video.videoThumb = vid.getString("video_thumb");
                            video.videoLink = vid.getString("video_link");
                            video.videoZip = vid.getString("video_zip");
                            video.downloads = vid.getString("downloads");
                            videos.add(video);
                        }//for(int i = 0; i < resultArray.length(); i++)
                    }//if(resultArray.length() > 0)
                }//if(statusCode == 200)
            }//if(status == 200)
            else statusCode = 500;
        } catch (Exception e) {
            result = null;
            videos = null;
        }

        return videos;
    }//doInBackground(Object[] params)

    @Override
    public void onPostExecute(Object result) {
        ArrayList<VideoItem> videos = (ArrayList<VideoItem>) result;
        super.onPostExecute(videos);
        // listener must be non-null, or this call throws NullPointerException on the UI thread.
        this.listener.onVideosLoaded(videos);
    }//onPostExecute(Object result)
}//public class VideoLoadTask extends AsyncTask
