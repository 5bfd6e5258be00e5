/*
 * Stores ad-network settings in the private "AdsNetworkAPI" shared preferences and starts the
 * StartApp SDK from them. ConfigFetchTask writes the server's reply through the static setters,
 * and the constructor and static getters read those values back, so a value takes effect only on
 * the first read after a fetch has committed it. The constructor sets up the SDK only when the
 * user is not on the pro version, a network is available, ShowAds is true and a long enough
 * StartApp id is stored. Two pieces of in-memory state sit beside the preferences: the
 * per-instance responseCode that the fetch writes, and the process-wide adsEnabled switch that
 * isAdsEnabled reads.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import app.download.NetworkUtils;

import app.ads.prefs.ProVersionPrefs;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AdsConfig {
    /**
     * Result of the last fetch. It starts at 403 and stays there until ConfigFetchTask sets it to
     * the server's JSON code, or to 500 when the HTTP status is not 200 or any step of the fetch
     * throws.
     */
    public int responseCode = 403;
    /**
     * Static, so every instance in the process shares it. ConfigFetchTask clears it when the reply
     * has a debug value of 0, and neither class here sets it back to true, so isAdsEnabled returns
     * false for the rest of the process once it is cleared.
     */
    public static boolean adsEnabled = true;
    /**
     * The context passed to the constructor; ConfigFetchTask reaches it through getContext for
     * every preference read and write.
     */
    public Context context;


    /**
     * Reads the preferences as they stand when the object is built, so values from a fetch that
     * finishes later apply only to the next AdsConfig.
     */
    public AdsConfig(Context mActivity) {

        this.context = mActivity;
        // Pro users skip all SDK setup, including consent and init.
        if (!(ProVersionPrefs.isProVersion(mActivity))) {
            if (NetworkUtils.isNetworkAvailable(mActivity)) {


                this.getShowAds(mActivity);
                this.getStartAppId(mActivity);

                // The stored id must be longer than three characters: "1234" passes and "123" does
                // not. When no id has been stored, the getter returns an empty string, which fails
                // this check, so init waits until a fetch has stored an id.
                if (getShowAds(mActivity) && getStartAppId(mActivity).length() > 3) {

                    // Consent is recorded before init, with the current time and a false value;
                    // the type string is passed to the SDK as it stands.
                    StartAppSDK.setUserConsent(mActivity,
                            "pas",
                            System.currentTimeMillis(),
                            false);

                    // Every ad setting in this class lives in this one preferences file, opened
                    // with mode 0 (private).
                    SharedPreferences getPrefs10 = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
                    int ReturnAd_StartApp = getPrefs10.getInt("ReturnAd_StartApp", 0);
                    // Only a stored value of exactly 1 turns the return-ad flag on; 0 (also the
                    // default) or any other number leaves it off.
                    boolean aReturnAd_StartApp = (ReturnAd_StartApp == 1);
                    //Init Basic StartApp SDK
                    StartAppSDK.init(mActivity, this.getStartAppId(mActivity), aReturnAd_StartApp);
                    SharedPreferences getPrefs11 = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
                    int DisableSplash_StartApp = getPrefs11.getInt("DisableSplash_StartApp", 0);

                    boolean aDisableSplash_StartApp = (DisableSplash_StartApp == 1);
                    // disableSplash is called whenever the stored flag is not 1. A stored 0, which
                    // is also the default before any fetch, calls it, while a stored 1 leaves the
                    // SDK's splash setting alone.
                    if (!aDisableSplash_StartApp) {
                        //Disable StartApp Splash Screen
                        StartAppAd.disableSplash();
                    }
                }
            }
        }
    }

    /**
     * Joins the body line by line. readLine strips the line terminators and nothing is added back,
     * so "[1,\n2]" becomes "[1,2]". The stream is closed only after a full read. On any exception
     * the stack trace is printed and null is returned, and the JSON parse in ConfigFetchTask then
     * fails and records 500.
     */
    public static String readStreamToString(AdsConfig adsConfig, InputStream is) throws IOException {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String result = "";
            String line = "";
            while ((line = reader.readLine()) != null) {
                result += line;
            }
            is.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each setter opens the same file in private mode and calls commit(), which writes
     * synchronously and returns only once the value is stored. These calls therefore block the
     * calling thread; ConfigFetchTask makes them from its background thread.
     */
    public static void setPublisherName(AdsConfig adsConfig, Context mActivity, String namePub) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putString("NamePubDev", namePub);
        edit.commit();
    }

    /**
     * Stores the server's int exactly as received, with no range check.
     */
    public static void setAdmobBannerEnabled(AdsConfig adsConfig, Context mActivity, int isHaveAdmobBanner) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putInt("HaveAdmobBanner", isHaveAdmobBanner);
        edit.commit();
    }

    public static void setAdmobInteralEnabled(AdsConfig adsConfig, Context mActivity, int idHaveAdmobInteral) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putInt("HaveAdmobInteral", idHaveAdmobInteral);
        edit.commit();
    }

    /**
     * getNet2BannerValue and getNet2InteralValue read net2Banner and net2Interal back, returning 0
     * when the key is absent.
     */
    public static void setNet2Banner(AdsConfig adsConfig, Context mActivity, int isHaveNet2Banner) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putInt("net2Banner", isHaveNet2Banner);
        edit.commit();
    }

    public static void setNet2Interal(AdsConfig adsConfig, Context mActivity, int isHaveNet2Interal) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putInt("net2Interal", isHaveNet2Interal);
        edit.commit();
    }

    public static void setShowAdsLocal(AdsConfig adsConfig, Context mActivity, int isShowAdsLocal) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putInt("isShowAdsLocal", isShowAdsLocal);
        edit.commit();
    }

    /**
     * Each getter returns its default, an empty string or 0, until a fetch has written the key, so
     * a caller sees an empty id before the first successful fetch.
     */
    public static String getBannerId(Context mActivity) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        String IdBannerId = getPrefs.getString("banner", "");
        return IdBannerId;
    }

    /**
     * The constructor reads this twice, once for the length check and again for the id passed to
     * StartAppSDK.init.
     */
    public static String getStartAppId(Context mActivity) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        String IdStartAppId = getPrefs.getString("IdStartApp", "");
        return IdStartAppId;
    }

    public static String getUnityId(Context mActivity) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        String IdUnityId = getPrefs.getString("idUnity", "");
        return IdUnityId;
    }

    /**
     * Reads the "interal" key that setInteralId writes.
     */
    public static String getInterstitialId(Context mActivity) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        String IdBannerAd = getPrefs.getString("interal", "");
        return IdBannerAd;
    }


    public static String getInterstitialInAppId(Context mActivity) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        String IdInterstitialAdInApp = getPrefs.getString("interalinapp", "");
        return IdInterstitialAdInApp;
    }

    public static String getNativeAdmobId(Context mActivity) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        String naviteAdmobId = getPrefs.getString("AdsNaviteAdmob", "");
        return naviteAdmobId;
    }

    /**
     * Reads the key spelled "reword", the same spelling setRewardId writes.
     */
    public static String getRewardId(Context mActivity) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        String RewardAdId = getPrefs.getString("reword", "");
        return RewardAdId;
    }

    public static int getNet2BannerValue(Context mActivity) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        int NetWork2BannerAdId = getPrefs.getInt("net2Banner", 0);
        return NetWork2BannerAdId;
    }

    public static int getNet2InteralValue(Context mActivity) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        int NetWork2InteralAdId = getPrefs.getInt("net2Interal", 0);
        return NetWork2InteralAdId;
    }

    public static String getNetworkInteralId(Context mActivity) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        String NetworkInteralIdApp = getPrefs.getString("NetworkInteral", "");
        return NetworkInteralIdApp;
    }

    /**
     * Holds the notification number stored by the last fetch through setVersionAvailable; it is 0
     * before any fetch.
     */
    public static int getVersionAvailable(Context mActivity) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        int IdNewVersion = getPrefs.getInt("NumberVersionAppAvailable", 0);
        return IdNewVersion;
    }

    /**
     * Ads show only while the config allows them: the ShowAds preference a fetch stored, and no
     * debug == 0 response in this process.
     */
    public static boolean isAdsEnabled(Context mActivity) {
        return adsEnabled && getShowAds(mActivity);
    }

    /**
     * Defaults to false, so ads stay off until a fetch stores a showAds value. ConfigFetchTask
     * stores false for 0 and true for any other number.
     */
    public static boolean getShowAds(Context mActivity) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        boolean isShowAds = getPrefs.getBoolean("ShowAds", false);
        return isShowAds;
    }

    /**
     * Defaults to 3 when no fetch has stored solanduocshowads. A fetched value replaces it without
     * any check, so 0 or a negative number is kept as given.
     */
    public static int getSolanDuocShowAds(Context mActivity) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        int numberShow = getPrefs.getInt("solanduocshowads", 3);
        return numberShow;
    }

    /**
     * Plain accessor for the instance's context; a null adsConfig throws NullPointerException.
     */
    public static Context getContext(AdsConfig adsConfig) {
        return adsConfig.context;
    }

    /**
     * Counts successful fetches. ConfigFetchTask sends the current value as INSTALL and then
     * stores it plus one, so a device sends 0, 1 and 2 on its first three fully parsed fetches.
     */
    public static int getFirstInstallCount(AdsConfig adsConfig, Context mActivity) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        int CountOfVisitors = getPrefs.getInt("FirstInstall", 0);
        return CountOfVisitors;
    }

    public static void setShowAdsLocalInteral(AdsConfig adsConfig, Context mActivity, int isShowAdsLocalInteral) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putInt("IsShowAdsLocalInteral", isShowAdsLocalInteral);
        edit.commit();
    }

    public static void setSolanDuocShowAds(AdsConfig adsConfig, Context mActivity, int isSolanDuocShowAds) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putInt("solanduocshowads", isSolanDuocShowAds);
        edit.commit();
    }

    /**
     * The constructor reads ReturnAd_StartApp and DisableSplash_StartApp, treating only 1 as on.
     */
    public static void setReturnAdStartApp(AdsConfig adsConfig, Context mActivity, int isReturnAd_StartApp) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putInt("ReturnAd_StartApp", isReturnAd_StartApp);
        edit.commit();
    }

    public static void setDisableSplashStartApp(AdsConfig adsConfig, Context mActivity, int isDisableSplash_StartApp) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putInt("DisableSplash_StartApp", isDisableSplash_StartApp);
        edit.commit();
    }

    /**
     * ConfigFetchTask writes these id keys either from the server reply or, when debug is 1, from
     * fixed values.
     */
    public static void setBannerId(AdsConfig adsConfig, Context mActivity, String idBanner) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putString("banner", idBanner);
        edit.commit();
    }

    public static void setInteralId(AdsConfig adsConfig, Context mActivity, String idInteralAD) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putString("interal", idInteralAD);
        edit.commit();
    }

    public static void setInteralInAppId(AdsConfig adsConfig, Context mActivity,
                                  String idInteralinappAD) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putString("interalinapp", idInteralinappAD);
        edit.commit();
    }

    public static void setNativeAdmobId(AdsConfig adsConfig, Context mActivity, String idNativeAdmob) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putString("AdsNaviteAdmob", idNativeAdmob);
        edit.commit();
    }

    public static void setRewardId(AdsConfig adsConfig, Context mActivity, String idReword) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putString("reword", idReword);
        edit.commit();
    }
    //AppOpenAdmob

    public static void setReopenedAdmobId(AdsConfig adsConfig, Context mActivity, String idAppOpenAd) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putString("reopendAdmob", idAppOpenAd);
        edit.commit();
    }

    /**
     * Overwritten on every fully parsed fetch. An id of three characters or fewer from the server
     * makes the next constructor skip SDK setup.
     */
    public static void setStartAppId(AdsConfig adsConfig, Context mActivity, String idStartApp) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putString("IdStartApp", idStartApp);
        edit.commit();
    }

    public static void setUnityId(AdsConfig adsConfig, Context mActivity, String idUnityId) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putString("idUnity", idUnityId);
        edit.commit();
    }

    public static void setIrcId(AdsConfig adsConfig, Context mActivity, String idIrc) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putString("AdsIrc", idIrc);
        edit.commit();
    }

    public static void setTapjoyId(AdsConfig adsConfig, Context mActivity, String idTapjoy) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putString("TapJoy", idTapjoy);
        edit.commit();
    }

    public static void setAppnextId(AdsConfig adsConfig, Context mActivity, String idAppnext) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putString("id_appnext", idAppnext);
        edit.commit();
    }

    public static void setNetworkBannerId(AdsConfig adsConfig, Context mActivity, String NetworkBannerId) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putString("NetworkBanner", NetworkBannerId);
        edit.commit();
    }

    public static void setNetworkInteralId(AdsConfig adsConfig, Context mActivity, String NetworkInteralId) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putString("NetworkInteral", NetworkInteralId);
        edit.commit();
    }

    public static void setShowAds(AdsConfig adsConfig, Context mActivity, boolean isShowAds) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putBoolean("ShowAds", isShowAds);
        edit.commit();
    }

    public static void setFirstInstallCount(AdsConfig adsConfig, Context mActivity, int value) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putInt("FirstInstall", value);
        edit.commit();
    }

    /**
     * Stores the fetched content_notifi text under the ContentUpdateNewVersion key.
     */
    public static void setContentUpdateVersion(AdsConfig adsConfig, Context mActivity, String ContentVersion) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putString("ContentUpdateNewVersion", ContentVersion);
        edit.commit();
    }

    /**
     * Returns the in-memory code, not a preference, so each new AdsConfig starts again at 403.
     */
    public static int getResponseCode(AdsConfig adsConfig) {
        return adsConfig.responseCode;
    }

    public static void setVersionAvailable(AdsConfig adsConfig, Context mActivity, int versionCode) {
        SharedPreferences getPrefs = mActivity.getSharedPreferences("AdsNetworkAPI", 0);
        SharedPreferences.Editor edit = getPrefs.edit();
        edit.putInt("NumberVersionAppAvailable", versionCode);
        edit.commit();
    }

    /**
     * Returns the value it was given; the fetch discards that return.
     */
    public static int setResponseCode(AdsConfig adsConfig, int responseCode) {
        adsConfig.responseCode = responseCode;
        return responseCode;
    }
}
