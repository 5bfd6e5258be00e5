/*
 * Opens a store or web page for a target app and reports the click to an ads-report endpoint.
 * openStoreAndReport returns at once if NetworkUtils finds no network. Otherwise it opens target
 * either as a link or as a Play Store package id. It then gathers the Android ID, manufacturer,
 * model, SDK level and country code. These go, with appId, the calling package name and
 * eventClick, as a form post on a background AsyncTask. The reply is read and parsed, but nothing
 * reaches the caller. Exceptions on either thread are caught, so none propagate out.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;

import app.download.NetworkUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class StoreReporter {

    /**
     * target serves as either a link or a package id; appId and eventClick are only forwarded in
     * the report.
     */
    public static void openStoreAndReport(final Context context, final String appId, final String target, final String eventClick) {

        try {
            // With no network, nothing is opened and nothing is reported.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                return;
            }
            // catego ends true only for a non-null target containing "http". A null target takes
            // the store branch, where concatenation turns it into the id text "null".
            boolean catego = false;
            if (target != null) {

                boolean longEnough = (4 <= target.length());
                catego = longEnough & target.contains("http");

            }

            if (catego) {
                // A failed direct launch is not caught here; it lands in the outer catch, so the
                // report below is never sent.
                Intent catum = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
                context.startActivity(catum);
            } else {
                try {
                    // The market: scheme is tried first. If no installed app handles it,
                    // ActivityNotFoundException sends the same id to the Play Store web page.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + target)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + target)));
                }

            }

            // Device details are gathered only after a page has been opened without error, so a
            // report always follows a successful open.
            String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            final String manufacturer = Build.MANUFACTURER;
            final String model = Build.MODEL;
            final int version = Build.VERSION.SDK_INT;
            // Example: manufacturer M, model X and SDK 30 give "manufacturer: M -- model: X --
            // version: 30".
            String finalVersion = "manufacturer: " + manufacturer + " -- model: " + model + " -- version: " + version;


            String locale = null;
            // From API 24 the first entry of the locale list is used; older releases expose only
            // the single locale field.
            if (version >= Build.VERSION_CODES.N) {
                locale = context.getResources().getConfiguration().getLocales().get(0).getCountry();
            } else {
                locale = context.getResources().getConfiguration().locale.getCountry();
            }
            // locale is assigned in two branches, so it is not effectively final; the anonymous
            // task can capture it only through a final copy.
            final String finalLocale = locale;
            final String finalVersion1 = finalVersion;
            final String finalLocale1 = finalLocale;
            final String finalAndroid_id = android_id;
            // execute starts doInBackground on a background thread, and this method returns
            // without waiting for it.
            AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {
                    String result = "";
                    try {
                        // The target is URL-encoded into the query string, with String.valueOf
                        // turning a null target into "null". ApiUrls.resolve is applied only to
                        // the base address, before the encoded value is appended.
                        String imageListURL = app.network.ApiUrls.resolve("https://ads-report.example/api_ads.php?packet=")
                                + URLEncoder.encode(String.valueOf(target), "UTF-8");
                        HttpClient httpclient = new DefaultHttpClient();
                        HttpPost httppost = new HttpPost(imageListURL);
                        final List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>(5);
                        nameValuePairs.add(new BasicNameValuePair("id", appId));
                        nameValuePairs.add(new BasicNameValuePair("packetname", context.getPackageName()));
                        nameValuePairs.add(new BasicNameValuePair("android_id", finalAndroid_id));
                        nameValuePairs.add(new BasicNameValuePair("finalVersion", finalVersion1));
                        nameValuePairs.add(new BasicNameValuePair("locale", finalLocale1));
                        nameValuePairs.add(new BasicNameValuePair("eventClick", eventClick));
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        httppost.addHeader("Content-Type", "application/x-www-form-urlencoded");
                        final HttpResponse response = httpclient.execute(httppost);
                        // Only an HTTP 200 reply is read; any other status ends the task silently.
                        if (response.getStatusLine().getStatusCode() == 200) {
                            InputStream entity = response.getEntity().getContent();
                            // result first holds the stream object's toString text. If reading
                            // below fails, that text reaches the JSON parser, which throws into
                            // the outer catch.
                            result = entity.toString();
                            try {
                                String readLine = null;
                                BufferedReader reader = new BufferedReader(new InputStreamReader(entity));
                                StringBuilder sb = new StringBuilder();
                                // readLine drops line breaks, so a multi-line reply is joined
                                // without separators before parsing.
                                while ((readLine = reader.readLine()) != null) {
                                    sb.append(readLine);
                                }
                                result = sb.toString();
                                entity.close();
                            } catch (Exception conversion_exception) {
                                conversion_exception.printStackTrace();
                            }
                            // The reply must be a JSON array whose first object has a "code"
                            // string holding an integer; any other shape throws and is caught
                            // below.
                            JSONArray data_array = new JSONArray(result);
                            JSONObject main_object = data_array.getJSONObject(0);
                            int resultINT = Integer.parseInt(main_object.getString("code"));
                        }

                    } catch (Exception exception) {
                        // Any failure in the request, reading or parsing ends here without being
                        // reported, and the task returns null.
                        exception.getLocalizedMessage();
                    }
                    return null;
                }
            }.execute();
        } catch (Exception ex) {
            // Catches failures from the network check, starting an activity, reading device
            // settings or launching the task.
            ex.printStackTrace();
        }
    }
}
