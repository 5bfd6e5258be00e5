/*
 * Sends one video's id to the download-count endpoint in the background. doInBackground posts the
 * app name, a fixed key and the id as form fields. It stores the code from the first object of the
 * JSON array reply in statusCode, or 500 when the HTTP status is not 200. Nothing is parsed into
 * the returned list, so a completed request yields an empty list and any exception yields null.
 * onPostExecute only checks the callback.
 */
package app.network;

import android.os.AsyncTask;

import app.model.VideoItem;
import app.slideshow.actions.EmptyCallbackAdapter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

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

public class DownloadCountTask extends AsyncTask {
    public interface DownloadCallback {
    }

    public int statusCode = 403;
    public String appName, id;
    public DownloadCallback callback;

    public DownloadCountTask(DownloadCallback callback, String appName, String id) {
        this.appName = appName;
        this.callback = callback;
        this.id = id;
    }//DownloadCountTask(DownloadCallback callback, String appName, String id)

    @Override
    public Object doInBackground(Object[] params) {
        ArrayList<VideoItem> videos = null;
        String result = "";

        try {
            videos = new ArrayList();

            HttpClient httpClient = new DefaultHttpClient();
            // Routed through ApiUrls.resolve, so the app.server property can redirect it like the
            // other requests.
            HttpPost httpPost = new HttpPost(ApiUrls.resolve(ApiUrls.downloadCountUrl));
            List<NameValuePair> nameValuePairs = new ArrayList<>(3);
            nameValuePairs.add(new BasicNameValuePair("app", appName));
            nameValuePairs.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
            nameValuePairs.add(new BasicNameValuePair("id", this.id));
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

                // A read failure leaves result null, so this call throws and the task returns
                // null.
                result.toString();

                JSONArray jsonArray = new JSONArray(result);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String code = jsonObject.getString("code");
                // The server's code is the only outcome the request leaves behind, apart from the
                // null or empty list that is returned.
                statusCode = Integer.parseInt(code);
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
        ArrayList<VideoItem> videos = (ArrayList) result;

        super.onPostExecute(videos);
        // Any callback other than an EmptyCallbackAdapter makes this cast throw
        // ClassCastException. A null one fails in requireNonNull instead. The result is not passed
        // on.
        DownloadCallback downloadCallback = (EmptyCallbackAdapter) this.callback;
        Objects.requireNonNull(downloadCallback);
    }//onPostExecute(Object result)
}//public class DownloadCountTask extends AsyncTask
