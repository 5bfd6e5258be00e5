/*
 * Fetches the video categories in the background and shows them in a horizontal list on the UI
 * thread. doInBackground posts the app name to the categories URL. It expects a JSON array whose
 * first object holds a code and a results array, and turns each result into a CategoryItem.
 * onPostExecute then adds a Favorite entry and binds the list through CategoryAdapter. statusCode
 * links the two steps: it starts at 403, takes the server's code after an HTTP 200, and becomes
 * 500 for any other HTTP status.
 */
package app.network;

import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.CategoryItem;
import app.slideshow.actions.DataSourceBinding;
import app.slideshow.actions.SlideshowCallbackAdapter;
import app.slideshow.ui2.CategoryAdapter;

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

public class CategoryLoadTask extends AsyncTask {
    public interface CategoryCallback {
    }

    /**
     * Set only by doInBackground, so readers see 403 until a response arrives.
     */
    public int statusCode = 403;
    public String appName;
    public CategoryCallback listener;

    public CategoryLoadTask(CategoryCallback listener, String appName) {
        this.appName = appName;
        this.listener = listener;
    }//CategoryLoadTask(CategoryCallback listener, String appName)

    @Override
    public Object doInBackground(Object[] params) {
        ArrayList<CategoryItem> categories = null;
        String result = "";

        try {
            categories = new ArrayList<>();

            HttpClient httpClient = new DefaultHttpClient();
            // ApiUrls.resolve lets the app.server system property replace the scheme and host.
            HttpPost httpPost = new HttpPost(ApiUrls.resolve(ApiUrls.allCategoriesUrl));
            List<NameValuePair> nameValuePairs = new ArrayList<>(1);
            nameValuePairs.add(new BasicNameValuePair("app", appName));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded");
            HttpResponse response = httpClient.execute(httpPost);
            int status = response.getStatusLine().getStatusCode();

            // A non-200 HTTP status leaves the list empty rather than null, so only statusCode
            // tells it apart from a server that returned no categories.
            if (status == 200) {
                HttpEntity resp = response.getEntity();
                InputStream is = resp.getContent();
                result = is.toString();

                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String line = null;
                    result = "";

                    // readLine drops line breaks, so the lines are joined with nothing between
                    // them.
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
                // makes the task return null.
                result.toString();

                JSONArray jsonArray = new JSONArray(result);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String code = jsonObject.getString("code");
                // A code that is not numeric throws NumberFormatException, which the outer catch
                // turns into a null result.
                statusCode = Integer.parseInt(code);

                if (statusCode == 200) {
                    String results = jsonObject.getString("results");
                    JSONArray resultArray = new JSONArray(results);

                    if (resultArray.length() > 0) {
                        for (int i = 0; i < resultArray.length(); i++) {
                            JSONObject cat = resultArray.getJSONObject(i);
                            CategoryItem category = new CategoryItem();
                            // id and image_url are read only as checks: getString throws when
                            // either key is missing, and that fails the whole load with null.
                            cat.getString("id");
                            category.category = cat.getString("category");
                            cat.getString("image_url");
                            categories.add(category);
                        }//for(int i = 0; i < resultArray.length(); i++)
                    }//if(resultArray.length() > 0)
                }//if(statusCode == 200)
            }//if(status == 200)
            else statusCode = 500;
        } catch (Exception e) {
            result = null;
            categories = null;
        }

        // Null means an exception was thrown. An empty list means the request finished without
        // categories.
        return categories;
    }//doInBackground(Object[] params)

    @Override
    public void onPostExecute(Object result) {
        ArrayList<CategoryItem> categories = (ArrayList<CategoryItem>) result;
        super.onPostExecute(categories);

        // The listener must be a SlideshowCallbackAdapter, or this cast throws ClassCastException.
        // A null listener passes the cast and is stopped by requireNonNull.
        SlideshowCallbackAdapter slideshowCallbackAdapter = (SlideshowCallbackAdapter) listener;

        Objects.requireNonNull(slideshowCallbackAdapter);

        // On null, the recycler and the no-data layout keep whatever they showed before.
        if (categories != null) {
            int size = categories.size();
            ArrayList<CategoryItem> third = new ArrayList<>();
            third.clear();

            for (int i = 0; i < categories.size(); i++) {
                // Favorite goes before the third category, so it appears only when there are at
                // least three. A, B, C, D becomes A, B, Favorite, C, D, while A, B stays
                // unchanged.
                if (i == 2) {
                    CategoryItem category = new CategoryItem();
                    category.category = "Favorite";
                    third.add(category);
                }

                third.add(categories.get(i));
            }//for(int i = 0; i < categories.size(); i++)

            slideshowCallbackAdapter.slideshow.categoryRecycler.setVisibility(View.VISIBLE);
            slideshowCallbackAdapter.slideshow.noDataLayout.setVisibility(View.GONE);

            CategoryAdapter cadapter = new CategoryAdapter(slideshowCallbackAdapter.slideshow.activity, third);
            // One span with horizontal orientation gives a single scrolling row.
            slideshowCallbackAdapter.slideshow.categoryRecycler.setLayoutManager(new GridLayoutManager(slideshowCallbackAdapter.slideshow.activity, 1, LinearLayoutManager.HORIZONTAL, false));
            slideshowCallbackAdapter.slideshow.categoryRecycler.setAdapter(cadapter);

            cadapter.categoryClickListener = new DataSourceBinding(slideshowCallbackAdapter, cadapter);
        }//if(categories != null)
    }//onPostExecute(Object result)
}//public class CategoryLoadTask extends AsyncTask
