/*
 * Fetches the ad configuration from a remote endpoint on an AsyncTask background thread and writes
 * it into AdsConfig's shared preferences. The request posts the package name, the stored fetch
 * count and the SDK level. The reply is a JSON array whose first object holds a code and, when
 * that code is 200, a results string that contains a second JSON array. Each field of the first
 * result is parsed and committed through AdsConfig's static setters, the fetch count is advanced,
 * and any arr_data_ads entries become SlideshowItem objects passed to ItemStore. The outcome is
 * left in the instance's responseCode, which is 500 for any transport or parse failure.
 */
package app.ads;

import android.os.AsyncTask;
import android.os.Build;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigFetchTask extends AsyncTask<Void, Void, Void> {


    /**
     * Supplies both the context used for every preference call and the responseCode this task
     * updates.
     */
    public final AdsConfig adsConfig;

    public ConfigFetchTask(AdsConfig adsConfig) {
        this.adsConfig = adsConfig;
    }

    /**
     * Runs off the main thread, which is why the blocking HTTP call and the synchronous commit()
     * writes happen here. It always returns null; its results live only in preferences, the static
     * adsEnabled flag and responseCode.
     */
    @Override
    public Void doInBackground(Void... params) {
        try {
            HttpClient httpclient = new DefaultHttpClient();
            // The endpoint address comes from ApiUrls.resolve, and the form fields below are sent
            // as a POST body.
            HttpPost httpost = new HttpPost(app.network.ApiUrls.resolve("https://config-host.example/apiv118.php"));
            List<NameValuePair> nameValuePairs;
            nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packetname", AdsConfig.getContext(adsConfig).getPackageName()));
            // INSTALL carries the fetch count from before this fetch, for example 0 on a first
            // run. The count is incremented later, and only if the reply parses through to that
            // step.
            nameValuePairs.add(new BasicNameValuePair("INSTALL", "" + AdsConfig.getFirstInstallCount(adsConfig, AdsConfig.getContext(adsConfig))));
            nameValuePairs.add(new BasicNameValuePair("API", ""+Build.VERSION.SDK_INT));
            httpost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            httpost.addHeader("Content-Type", "application/x-www-form-urlencoded");
            HttpResponse response = httpclient.execute(httpost);

            // The status line is checked before the body is read.
            int code = response.getStatusLine().getStatusCode();
            if (code == 200) {
                InputStream is = response.getEntity().getContent();
                is.toString();
                String result = AdsConfig.readStreamToString(adsConfig, is);
                JSONArray jArray = new JSONArray(result);

                // Only the first element is read; any further elements have no effect.
                JSONObject json_code = jArray.getJSONObject(0);

                // The code arrives as a string and is parsed with Integer.parseInt. A non-numeric
                // value throws, and the catch records 500.
                AdsConfig.setResponseCode(adsConfig, Integer.parseInt(json_code.getString("code")));

                // A code other than 200 stays in responseCode as received, and no preferences
                // change.
                if (AdsConfig.getResponseCode(adsConfig) == 200) {

                        // results is itself a JSON-encoded string, so it is parsed a second time
                        // instead of being read as a nested array.
                        JSONArray json_data = new JSONArray(json_code.getString("results"));
                        JSONObject json_data_va = json_data.getJSONObject(0);

                        // getString throws when a key is missing, so every key read below must be
                        // present or the update stops in the catch.
                        String banner = json_data_va.getString("banner");
                        String visitor = json_data_va.getString("visitor");
                        String interal = json_data_va.getString("interal");
                        String interalinapp = json_data_va.getString("interalinapp");
                        String naviteAdmob = json_data_va.getString("naviteAdmob");
                        String reword = json_data_va.getString("reword");
                        int debug = Integer.parseInt(json_data_va.getString("debug"));
                        // A debug value of 0 switches ads off for the rest of the process through
                        // the static flag, whatever the stored ShowAds preference says.
                        if (debug == 0) {
                            AdsConfig.adsEnabled = false;
                        }
                        String app_id_startapp = json_data_va.getString("app_id_startapp");
                        String id_unity = json_data_va.getString("id_unity");
                        String id_irc = json_data_va.getString("id_irc");
                        String id_tapjoy = json_data_va.getString("id_tapjoy");
                        String id_appnext = json_data_va.getString("id_appnext");
                        String networkBanner = json_data_va.getString("networkBanner");
                        String networkInteral = json_data_va.getString("networkInteral");
                        // showAds, notification and the flags below are numeric strings.
                        // Integer.parseInt throws on anything else, such as "1.0", and the catch
                        // records 500.
                        int showAds = Integer.parseInt(json_data_va.getString("showAds"));
                        int notification = Integer.parseInt(json_data_va.getString("notification"));
                        String SubTitleNotification = json_data_va.getString("content_notifi");
                        String pktNotification = json_data_va.getString("packet_notifi");

                        //Lưu lại thông tin của nhà phát triển đưa lên
                        String namePubDev = json_data_va.getString("namePubDev");
                        // Writes start here and each one commits on its own, so a key that is
                        // missing or non-numeric further down leaves these earlier values stored
                        // while responseCode becomes 500.
                        AdsConfig.setPublisherName(adsConfig, AdsConfig.getContext(adsConfig), namePubDev);

                        //1.Admob Banner Have
                        int HaveBannerAdmob = Integer.parseInt(json_data_va.getString("havebanneradmob"));
                        AdsConfig.setAdmobBannerEnabled(adsConfig, AdsConfig.getContext(adsConfig), HaveBannerAdmob);
                        //2.Admob Interal Have
                        int HaveInteralAdmob = Integer.parseInt(json_data_va.getString("haveinteraladmob"));
                        AdsConfig.setAdmobInteralEnabled(adsConfig, AdsConfig.getContext(adsConfig), HaveInteralAdmob);
                        //3.netWork2 ID Have
                        int Net2Banner = Integer.parseInt(json_data_va.getString("net2Banner"));
                        AdsConfig.setNet2Banner(adsConfig, AdsConfig.getContext(adsConfig), Net2Banner);
                        int Net2Interal = Integer.parseInt(json_data_va.getString("net2Interal"));
                        AdsConfig.setNet2Interal(adsConfig, AdsConfig.getContext(adsConfig), Net2Interal);
                        //4.Show Ads local
                        int IsShowAdsLocal = Integer.parseInt(json_data_va.getString("isShowAdsLocal"));
                        AdsConfig.setShowAdsLocal(adsConfig, AdsConfig.getContext(adsConfig), IsShowAdsLocal);
                        int IsShowAdsLocalInteral = Integer.parseInt(json_data_va.getString("isShowAdsLocalInteral"));
                        AdsConfig.setShowAdsLocalInteral(adsConfig, AdsConfig.getContext(adsConfig), IsShowAdsLocalInteral);
                        //5.Number of times ads can be shown
                        int solanDuocShowAds = Integer.parseInt(json_data_va.getString("solanduocshowads"));
                        AdsConfig.setSolanDuocShowAds(adsConfig, AdsConfig.getContext(adsConfig), solanDuocShowAds);
                        //6.Return ads startApp
                        int ReturnAd_StartApp = Integer.parseInt(json_data_va.getString("ReturnAd_StartApp"));
                        AdsConfig.setReturnAdStartApp(adsConfig, AdsConfig.getContext(adsConfig), ReturnAd_StartApp);
                        //7.Disable Splash Startapp 
                        int disableSplash_StartApp = Integer.parseInt(json_data_va.getString("disableSplash_StartApp"));
                        AdsConfig.setDisableSplashStartApp(adsConfig, AdsConfig.getContext(adsConfig), disableSplash_StartApp);
                        //Luu Id Banner And Interal Admob 
                        int net2Banner_Id = AdsConfig.getNet2BannerValue(AdsConfig.getContext(adsConfig));
                        int net2Interal_Id = AdsConfig.getNet2InteralValue(AdsConfig.getContext(adsConfig));
                        //-----------------------Check--------------------
                        if (debug == 1) {
                            AdsConfig.setBannerId(adsConfig, AdsConfig.getContext(adsConfig), "ca-app-pub-3940256099942544/6300978111");//testmode
                            AdsConfig.setInteralId(adsConfig, AdsConfig.getContext(adsConfig), "ca-app-pub-3940256099942544/1033173712");//testmode
                            AdsConfig.setInteralInAppId(adsConfig, AdsConfig.getContext(adsConfig), "ca-app-pub-3940256099942544/1033173712");//testmode
                            AdsConfig.setNativeAdmobId(adsConfig, AdsConfig.getContext(adsConfig), "ca-app-pub-3940256099942544/2247696110");//testmode
                            AdsConfig.setRewardId(adsConfig, AdsConfig.getContext(adsConfig), "ca-app-pub-3940256099942544/5224354917");//testmode
                            AdsConfig.setReopenedAdmobId(adsConfig, AdsConfig.getContext(adsConfig), "ca-app-pub-3940256099942544/3419835294");//testmode
                        } else {
                            AdsConfig.setBannerId(adsConfig, AdsConfig.getContext(adsConfig), banner);
                            AdsConfig.setInteralId(adsConfig, AdsConfig.getContext(adsConfig), interal);
                            AdsConfig.setInteralInAppId(adsConfig, AdsConfig.getContext(adsConfig), interalinapp);
                            AdsConfig.setNativeAdmobId(adsConfig, AdsConfig.getContext(adsConfig), naviteAdmob);
                            AdsConfig.setRewardId(adsConfig, AdsConfig.getContext(adsConfig), reword);
                            // Both branches store the same fixed reopendAdmob value; no server
                            // field feeds it.
                            AdsConfig.setReopenedAdmobId(adsConfig, AdsConfig.getContext(adsConfig), "ca-app-pub-3940256099942544/3419835294");//AppOpenAds
                        }
                        //-----------------------Check--------------------
                        String IdInterstitialAd = AdsConfig.getBannerId(AdsConfig.getContext(adsConfig));
                        String IdBannerAd = AdsConfig.getInterstitialId(AdsConfig.getContext(adsConfig));
                        String IdInterstitialAdInApp = AdsConfig.getInterstitialInAppId(AdsConfig.getContext(adsConfig));
                        String IdNativeAd = AdsConfig.getNativeAdmobId(AdsConfig.getContext(adsConfig));
                        String IdRewardAd = AdsConfig.getRewardId(AdsConfig.getContext(adsConfig));

                        // A later AdsConfig constructor checks the length of the StartApp id
                        // written here and passes it to init.
                        AdsConfig.setStartAppId(adsConfig, AdsConfig.getContext(adsConfig), app_id_startapp);
                        AdsConfig.setUnityId(adsConfig, AdsConfig.getContext(adsConfig), id_unity);
                        String IdStartAppId = AdsConfig.getStartAppId(AdsConfig.getContext(adsConfig));
                        String IdUnityId = AdsConfig.getUnityId(AdsConfig.getContext(adsConfig));
                        AdsConfig.setIrcId(adsConfig, AdsConfig.getContext(adsConfig), id_irc);
                        AdsConfig.setTapjoyId(adsConfig, AdsConfig.getContext(adsConfig), id_tapjoy);
                        AdsConfig.setAppnextId(adsConfig, AdsConfig.getContext(adsConfig), id_appnext);
                        AdsConfig.setNetworkBannerId(adsConfig, AdsConfig.getContext(adsConfig), networkBanner);
                        AdsConfig.setNetworkInteralId(adsConfig, AdsConfig.getContext(adsConfig), networkInteral);
                        // 0 stores false; any other number, such as 2 or -1, stores true.
                        if (showAds ==0) {
                            AdsConfig.setShowAds(adsConfig, AdsConfig.getContext(adsConfig), false);
                        }else{
                            AdsConfig.setShowAds(adsConfig, AdsConfig.getContext(adsConfig), true);
                        }
                        // Reads the count again and stores it plus one, so each fully parsed fetch
                        // advances it by one: a fetch that sent 4 stores 5.
                        AdsConfig.setFirstInstallCount(adsConfig, AdsConfig.getContext(adsConfig), AdsConfig.getFirstInstallCount(adsConfig, AdsConfig.getContext(adsConfig)) + 1);
                        AdsConfig.setContentUpdateVersion(adsConfig, AdsConfig.getContext(adsConfig), SubTitleNotification);
                        // The notification number is stored as the available version.
                        AdsConfig.setVersionAvailable(adsConfig, AdsConfig.getContext(adsConfig), notification);
                        // arr_data_ads is also a JSON-encoded string, parsed on its own. An empty
                        // array leaves answers null and skips the ItemStore call, so earlier items
                        // are not replaced.
                        JSONArray json_datalist = new JSONArray(json_data_va.getString("arr_data_ads"));
                        ArrayList<SlideshowItem> answers = null;
                        if (json_datalist.length() > 0) {
                            answers = new ArrayList<SlideshowItem>();
                            answers.clear();
                            for (int i = 0; i < json_datalist.length(); i++) {
                                JSONObject objectadd = json_datalist.getJSONObject(i);
                                SlideshowItem itemAdd = new SlideshowItem();
                                // Fields map across as written: id to name, title to duration,
                                // desapp to thumbnail, logoapp to url, and packetapp to path.
                                itemAdd.setName(objectadd.getString("id"));
                                itemAdd.setDuration(objectadd.getString("title"));
                                itemAdd.setThumbnail(objectadd.getString("desapp"));
                                itemAdd.setUrl(objectadd.getString("logoapp"));
                                // nameapp, subtitle and other are read and then discarded, but a
                                // missing one still throws and ends the fetch with 500.
                                objectadd.getString("nameapp");
                                itemAdd.setPath(objectadd.getString("packetapp"));
                                objectadd.getString("subtitle");
                                objectadd.getString("other");

                                answers.add(itemAdd);
                            }

                            // The whole list is handed over in one call after every entry has
                            // parsed, so a bad entry leaves ItemStore unchanged.
                            if (answers != null)
                                ItemStore.replaceItems(answers);

                        }

                }
            } else {
                // Any HTTP status other than 200 records 500 without touching preferences.
                AdsConfig.setResponseCode(adsConfig, 500);
            }
        } catch (Exception e) {
            // Any exception, whether from the network, JSON parsing or a bad number, lands here
            // and records 500; values already committed stay stored.
            AdsConfig.setResponseCode(adsConfig, 500);
            e.getLocalizedMessage();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        // Runs on the main thread after doInBackground. It does nothing beyond the superclass
        // call, so callers learn the outcome from responseCode and the stored preferences.
        super.onPostExecute(aVoid);
        //Called after doInBackground() has finished
    }


}
