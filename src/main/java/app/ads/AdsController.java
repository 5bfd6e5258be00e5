/*
 * Shows ads from several networks on the app's screens and falls back to another network when one
 * fails. Ad unit ids and network choices are read from the "AdsNetworkAPI" shared preferences,
 * with an empty string when a key is unset. Most entry points first check
 * ProVersionPrefs.isProVersion and AdsConfig.isAdsEnabled. Banners go through showBanner, and
 * their failure listeners chain AdMob to the network named by net2Banner, Appnext to StartApp, and
 * StartApp to a locally built banner. Interstitials are preloaded by initAds and used by
 * showInterstitial, which opens the target activity either directly or from the ad's close or
 * error callbacks.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.download.NetworkUtils;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;

import app.ads.prefs.ProVersionPrefs;

import java.util.ArrayList;
import java.util.Random;

import norvizo.videoeditor.makervideo.R;

public class AdsController {

    /**
     * The most recent AdMob native ad. loadNativeAd destroys the previous one before replacing it,
     * and destroyAds releases whichever is held.
     */
    public NativeAd nativeAd;
    /**
     * Replaced on each showAdmobBanner call. pauseAds, resumeAds and destroyAds act only on the
     * banner created last.
     */
    public AdView admobBanner;
    public Activity activity;
    /**
     * Static, so the count is shared by every AdsController instance in the process. The StartApp
     * paths call StartAppAd.showAd only once it reaches AdsConfig.getSolanDuocShowAds, then reset
     * it to 0. With a threshold of 2, calls see 0, 1 and 2, so only the third call shows the ad.
     */
    public static int fallbackCount = 0;

    /**
     * Null until an AdMob interstitial finishes loading, and null again after one is shown or
     * fails to load. showInterstitial treats null as having no AdMob ad ready.
     */
    public InterstitialAd admobInterstitial;
    /**
     * Created and told to load in initAds. While it is null or not loaded, showAppnextInterstitial
     * opens the target activity directly.
     */
    public Interstitial appnextInterstitial;
    /**
     * Set by loadRewardedAd's callback. loadRewardedAd sends no new request while this is
     * non-null.
     */
    public RewardedAd rewardedAd;

    /**
     * This activity supplies the context for preferences, SDK calls and new views. Methods that
     * take their own Activity use that one for launching activities and inflating layouts.
     */
    public AdsController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Preloads interstitials from AdMob and Appnext so that showInterstitial has an ad ready
     * later. An exception is printed and ends the method, so a failure in Appnext.init leaves
     * appnextInterstitial unassigned.
     */
    public void initAds() {
        try {
            loadAdmobInterstitial();
            // Appnext
            Appnext.init(activity);
            // The placement id comes from the "id_appnext" preference.
            appnextInterstitial = new Interstitial(activity, activity.getSharedPreferences("AdsNetworkAPI", android.content.Context.MODE_PRIVATE).getString("id_appnext", ""));
            appnextInterstitial.loadAd();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies each ItemInfo label and value pair into the Intent as an extra. If two items share a
     * label, the later value is kept. A null list starts the activity with no extras.
     */
    public final void openActivity(final Activity activity, final Class target, ArrayList<ItemInfo> list) {
        Intent intent = new Intent(activity, target);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                intent.putExtra(list.get(i).label, list.get(i).value);
            }
        }
        activity.startActivity(intent);
    }

    /**
     * Replaces the children of linearLayout with a centred wrapper that holds a new AdMob banner,
     * using the "banner" preference as the unit id. For pro users, or when ads are disabled,
     * nothing changes and the layout keeps its old children.
     */
    public final void showAdmobBanner(LinearLayout linearLayout) {
        try {
            if (!ProVersionPrefs.isProVersion(activity) && AdsConfig.isAdsEnabled(activity)) {
                AdSize adSize = AdSize.BANNER;
                // Banner height plus a small padding.
                float prePadding = 4;
                float density = 1;
                int px = (adSize.getHeightInPixels(activity));
                // Clearing the layout first means a repeated call swaps in a new banner instead of
                // stacking a second one.
                linearLayout.removeAllViews();
                LinearLayout trustworthy = new LinearLayout(activity);
                // The wrapper height is the banner height plus prePadding times density. With
                // density fixed at 1 and a 50 dp banner rendered as 150 px on a 3x screen, the
                // wrapper is 154 px tall.
                LinearLayout.LayoutParams promParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (px + (prePadding * density)));
                trustworthy.setLayoutParams(promParms);
                trustworthy.setGravity(Gravity.CENTER);
                linearLayout.addView(trustworthy);
                admobBanner = new AdView(activity);
                admobBanner.setAdUnitId(activity.getSharedPreferences("AdsNetworkAPI", android.content.Context.MODE_PRIVATE).getString("banner", ""));
                admobBanner.setAdSize(adSize);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                admobBanner.setLayoutParams(layoutParams);
                trustworthy.addView(admobBanner);
                AdRequest adRequest = new AdRequest.Builder().build();
                admobBanner.loadAd(adRequest);
                admobBanner.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        // The fallback network comes from the "net2Banner" preference. A value of
                        // 2 goes to StartApp and 3 goes to the local banner. A value of 0, 1 or
                        // anything else goes to Appnext.
                        int net2Banner = activity.getSharedPreferences("AdsNetworkAPI", android.content.Context.MODE_PRIVATE).getInt("net2Banner", 0);
                        if (net2Banner == 0)
                            showAppnextBanner(linearLayout);
                        else if (net2Banner == 1) {
                            showAppnextBanner(linearLayout);
                        } else if (net2Banner == 2) {
                            showStartappBanner(linearLayout);
                        } else if (net2Banner == 3) {
                            showLocalBanner(linearLayout);
                        } else {
                            showAppnextBanner(linearLayout);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests an AdMob interstitial only when the configured interstitial network equals "Admob",
     * ignoring case. The result arrives later in admobInterstitial, so a showInterstitial call
     * made before the callback finds null and takes the fallback path.
     */
    public final void loadAdmobInterstitial() {
        try {
            if (!ProVersionPrefs.isProVersion(activity) && AdsConfig.isAdsEnabled(activity) && AdsConfig.getNetworkInteralId(activity).equalsIgnoreCase("Admob")) {
                AdRequest adRequest = new AdRequest.Builder().build();
                // The unit id comes from the "interalinapp" preference.
                InterstitialAd.load(activity, activity.getSharedPreferences("AdsNetworkAPI", android.content.Context.MODE_PRIVATE).getString("interalinapp", ""), adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                // The admobInterstitial reference stays null until
                                // an ad is loaded.
                                admobInterstitial = interstitialAd;
                                Log.i("VideoMakerSlideshow0115", "onAdLoaded");
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                Log.i("VideoMakerSlideshow0115", loadAdError.getMessage());
                                admobInterstitial = null;
                            }
                        });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests a rewarded ad using the "reword" preference as the unit id. It does so only while
     * no rewarded ad is held, so a loaded ad is not replaced.
     */
    public void loadRewardedAd() {
        try {
            if (!ProVersionPrefs.isProVersion(activity) && AdsConfig.isAdsEnabled(activity) && rewardedAd == null) {
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(activity, activity.getSharedPreferences("AdsNetworkAPI", android.content.Context.MODE_PRIVATE).getString("reword", ""), adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        loadAdError.getMessage();
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        rewardedAd = ad;
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the preloaded Appnext interstitial and opens target when the ad is closed or reports
     * an error. For pro users, or when the ad is missing or not yet loaded, target opens straight
     * away. The pro check uses this.activity, while the passed activity is used for launching.
     */
    public final void showAppnextInterstitial(final Activity activity, final Class target, ArrayList<ItemInfo> list) {

        if (!ProVersionPrefs.isProVersion(this.activity)) {
            if (appnextInterstitial != null) {
                if (appnextInterstitial.isAdLoaded()) {
                    // The callbacks are registered after showAd. Only the close and error handlers
                    // move the user on to target; the loaded, opened and clicked handlers do
                    // nothing.
                    appnextInterstitial.showAd();
                    appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                        @Override
                        public void adLoaded(String placementID, AppnextAdCreativeType creativeType) {
                            // is called when an interstitial is loaded successfully
                        }
                    });
                    appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
                        @Override
                        public void adOpened() {
                            // is called when an interstitial is opened, and the user starts interacting with it
                        }
                    });
                    appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
                        @Override
                        public void adClicked() {
                            // is called when an interstitial is clicked
                        }
                    });
                    appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                        @Override
                        public void onAdClosed() {
                            openActivity(activity, target, list);
                        }
                    });
                    appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                        @Override
                        public void adError(String error) {
                            openActivity(activity, target, list);
                        }
                    });
                } else {
                    openActivity(activity, target, list);
                }
            } else {
                openActivity(activity, target, list);
            }
        } else {
            // For pro users, the shared fallbackCount still advances before the activity opens.
            fallbackCount++;
            openActivity(activity, target, list);
        }

    }

    /**
     * Replaces the children of linearLayout with an Appnext banner using the "id_appnext"
     * placement. On an Appnext error, the layout is cleared and StartApp is tried, which can in
     * turn fall back to the local banner. Unlike showAdmobBanner, this method does not check
     * AdsConfig.isAdsEnabled itself and has no try block.
     */
    public final void showAppnextBanner(LinearLayout linearLayout) {

        if (!ProVersionPrefs.isProVersion(activity)) {
            BannerView appnextBanner = new BannerView(activity);
            linearLayout.removeAllViews();
            linearLayout.addView(appnextBanner);
            appnextBanner.setPlacementId(activity.getSharedPreferences("AdsNetworkAPI", android.content.Context.MODE_PRIVATE).getString("id_appnext", ""));
            appnextBanner.setBannerSize(BannerSize.BANNER);
            BannerAdRequest bannerAdRequest = new BannerAdRequest();
            // The categories and postback are fixed strings sent with every request.
            bannerAdRequest.setCategories("category1, category2").setPostback("Postback string");
            appnextBanner.loadAd(bannerAdRequest);
            appnextBanner.setBannerListener(new BannerListener() {
                @Override
                public void onError(AppnextError appnextError) {
                    super.onError(appnextError);
                    linearLayout.removeAllViews();
                    showStartappBanner(linearLayout);
                }

                @Override
                public void onAdLoaded(String bannerID, AppnextAdCreativeType creativeType) {
                    super.onAdLoaded(bannerID, creativeType);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void adImpression() {
                    super.adImpression();
                }
            });
        }
    }

    /**
     * Builds a banner from plain views using a random entry of ItemStore.items, without any ad
     * network. Tapping the outer layout opens the store through StoreReporter. An empty list
     * leaves the layout untouched.
     */
    public final void showLocalBanner(LinearLayout layout) {
        try {
            if (!ProVersionPrefs.isProVersion(activity)) {
                if (ItemStore.items.size() > 0) {
                    // Pick a random entry from the local list.
                    final int ts = ItemStore.items.size() - 1;
                    final int jts = 0;
                    Random rand = new Random();
                    // With ts = size − 1 and jts = 0, nextInt(ts − jts + 1) + jts yields an index
                    // from 0 to size − 1. For 5 items, nextInt(5) returns 0 to 4.
                    final int listpos = rand.nextInt((ts - jts) + 1) + jts;
                    final SlideshowItem item = ItemStore.items.get(listpos);
                    // The row height follows the smart banner height for the current screen.
                    AdSize adSize = AdSize.SMART_BANNER;
                    float prePadding = 10;
                    int px = (int) (adSize.getHeightInPixels(activity));

                    LinearLayout row = new LinearLayout(activity);
                    row.removeAllViews();
                    row.setGravity(Gravity.CENTER);
                    // The third argument is a layout weight, not padding, so prePadding only has
                    // an effect if the parent distributes spare space.
                    row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, px, prePadding));

                    layout.removeAllViews();
                    layout.addView(row);
                    RelativeLayout relativeLayout = new RelativeLayout(activity);
                    // Weights of 2, 5.5 and 2.5 add up to 10 and split the row's width: 20% for
                    // the image, 55% for the text column and 25% for the button.
                    relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2));
                    row.addView(relativeLayout);
                    ImageView icon = new ImageView(activity);
                    icon.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    relativeLayout.addView(icon);
                    String uri = item.url;
                    // Picasso loads item.url into the icon asynchronously. No callback is given,
                    // so the result of the load is not observed.
                    Picasso.get().load(uri).into(icon, null);
                    RelativeLayout.LayoutParams ladbel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    ladbel.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    ladbel.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    // A small "ads" label sits in the bottom-left corner of the image. Tapping it
                    // shows a toast instead of opening the store.
                    TextView adslabel = new TextView(activity);
                    adslabel.setLayoutParams(ladbel);
                    adslabel.setText("ads");
                    adslabel.setBackgroundColor(0xff282928);
                    adslabel.setTypeface(null, Typeface.ITALIC);
                    adslabel.setTextColor(0xfff0f5fa);
                    adslabel.setMaxLines(1);
                    relativeLayout.addView(adslabel);
                    adslabel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(activity, "Ads by Application Deverloper!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    LinearLayout column = new LinearLayout(activity);
                    column.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    column.removeAllViews();
                    column.setOrientation(LinearLayout.VERTICAL);
                    column.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 5.5f));
                    row.addView(column);
                    TextView txt = new TextView(activity);
                    // The item's duration field is the bold first line, and its thumbnail field is
                    // the grey second line.
                    txt.setText(item.duration);
                    txt.setTypeface(null, Typeface.BOLD);
                    txt.setTextColor(0xff000000);
                    txt.setMaxLines(1);
                    column.addView(txt);
                    TextView des = new TextView(activity);
                    des.setText(item.thumbnail);
                    des.setTypeface(null, Typeface.NORMAL);
                    des.setTextColor(0xff7a807d);
                    des.setMaxLines(1);
                    column.addView(des);
                    // This TextView is styled as the call-to-action button but has no listener of
                    // its own.
                    TextView title = new TextView(activity);
                    title.setGravity(Gravity.CENTER);
                    title.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2.5f));
                    row.addView(title);
                    title.setPadding(0, 15, 0, 15);
                    title.setText("Install Now!");
                    title.setTypeface(null, Typeface.BOLD);
                    title.setTextColor(0xffffffff);
                    title.setBackgroundColor(0xff05eb70);
                    // The listener is set on the outer layout rather than the row, so a tap
                    // anywhere on the banner except the "ads" label reports with the "Banner"
                    // source.
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StoreReporter.openStoreAndReport(activity, item.name, item.path, "Banner");
                        }
                    });
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads a medium AdMob native ad into frameLayout, or hides the frame for pro users or when
     * ads are disabled. Only the loadNativeAd call is inside the try block, so an exception from
     * the pro or enabled checks reaches the caller.
     */
    public void showNativeAd(Activity activity, FrameLayout frameLayout) {

        if (!ProVersionPrefs.isProVersion(this.activity)) {
            if (AdsConfig.isAdsEnabled(this.activity)) {
                try {
                    loadNativeAd(activity, frameLayout, R.layout.mylayout_admob_native_medium);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                frameLayout.setVisibility(View.GONE);
            }
        } else {
            frameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Behaves like showNativeAd, except that the preference checks are also inside the try block,
     * so any exception is printed rather than thrown.
     */
    public void showNativeAdSafely(Activity activity, FrameLayout frameLayout) {
        try {
            if (!ProVersionPrefs.isProVersion(this.activity)) {
                if (AdsConfig.isAdsEnabled(this.activity)) {
                    loadNativeAd(activity, frameLayout, R.layout.mylayout_admob_native_medium);
                } else {
                    frameLayout.setVisibility(View.GONE);
                }
            } else {
                frameLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Places a wrap-content StartApp banner into the cleared linearLayout. When StartApp reports
     * no ad, the layout is cleared again and the local banner is built, which is the last step of
     * the banner fallback chain.
     */
    public final void showStartappBanner(final LinearLayout linearLayout) {
        try {
            if (!ProVersionPrefs.isProVersion(activity)) {
                Banner bannerStandard = new Banner(activity);
                LinearLayout.LayoutParams bannerParameters =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayout.removeAllViews();
                linearLayout.addView(bannerStandard, bannerParameters);
                bannerStandard.setBannerListener(new com.startapp.sdk.ads.banner.BannerListener() {
                    @Override
                    public void onReceiveAd(View view) {
                    }

                    @Override
                    public void onFailedToReceiveAd(View view) {
                        linearLayout.removeAllViews();
                        showLocalBanner(linearLayout);
                    }

                    @Override
                    public void onImpression(View view) {
                    }

                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Releases the last AdMob banner and native ad. The fields keep their references afterwards.
     * The method does nothing if the user is pro or ads are disabled at the time of the call, even
     * if ads were created earlier.
     */
    public void destroyAds() {
        try {
            if (!ProVersionPrefs.isProVersion(activity) && AdsConfig.isAdsEnabled(activity)) {
                if (admobBanner != null)
                    admobBanner.destroy();
                if (nativeAd != null)
                    nativeAd.destroy();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Navigates to target, with an interstitial shown on the way when one applies. Pro users, no
     * network or disabled ads open target at once. Otherwise AdsConfig.getNetworkInteralId selects
     * AdMob, Appnext or StartApp, and "Unity", "Local" or any other value simply opens the
     * activity.
     */
    public void showInterstitial(final Activity activity, final Class target, final ArrayList<ItemInfo> list) {

        if (!ProVersionPrefs.isProVersion(this.activity)) {
            if (NetworkUtils.isNetworkAvailable(this.activity)) {
                if (AdsConfig.isAdsEnabled(this.activity)) {

                    String ads = AdsConfig.getNetworkInteralId(this.activity);
                    if (AdsConfig.getNetworkInteralId(this.activity).equalsIgnoreCase("Admob")) {
                        // If an AdMob ad is ready, it is shown and target opens when it is
                        // dismissed. If none is ready, the net2 value below decides the fallback.
                        if (admobInterstitial != null) {
                            admobInterstitial.show(this.activity);
                            admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    openActivity(activity, target, list);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Falls back according to AdsConfig.getNet2InteralValue. A
                                    // value of 2 opens target and counts toward a StartApp
                                    // interstitial, and 3 only opens target. A value of 0, 1 or
                                    // anything else hands over to Appnext, which opens target
                                    // itself.
                                    if (AdsConfig.getNet2InteralValue(AdsController.this.activity) == 0)
                                        showAppnextInterstitial(activity, target, list);
                                    else if (AdsConfig.getNet2InteralValue(AdsController.this.activity) == 1) {
                                        showAppnextInterstitial(activity, target, list);
                                    } else if (AdsConfig.getNet2InteralValue(AdsController.this.activity) == 2) {
                                        AdsConfig.getSolanDuocShowAds(AdsController.this.activity);
                                        // Navigation does not wait for StartApp; the counter only
                                        // decides whether a StartApp ad is shown as well.
                                        openActivity(activity, target, list);
                                        if (fallbackCount >= AdsConfig.getSolanDuocShowAds(AdsController.this.activity)) {
                                            fallbackCount = 0;
                                            StartAppAd.showAd(AdsController.this.activity);
                                        } else {
                                            fallbackCount++;
                                        }
                                    } else if (AdsConfig.getNet2InteralValue(AdsController.this.activity) == 3) {
                                        openActivity(activity, target, list);
                                    } else {
                                        showAppnextInterstitial(activity, target, list);
                                    }
                                }

                                // Clearing the reference on show means later showInterstitial
                                // calls take the fallback path until a new AdMob interstitial is
                                // loaded.
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Set the ad reference to null so you don't show the ad a second time.
                                    admobInterstitial = null;
                                }
                            });
                        } else {
                            // Applies the same net2 fallback as the failed-to-show handler above,
                            // used when no AdMob interstitial has loaded.
                            if (AdsConfig.getNet2InteralValue(this.activity) == 0)
                                showAppnextInterstitial(activity, target, list);
                            else if (AdsConfig.getNet2InteralValue(this.activity) == 1) {
                                showAppnextInterstitial(activity, target, list);
                            } else if (AdsConfig.getNet2InteralValue(this.activity) == 2) {
                                AdsConfig.getSolanDuocShowAds(this.activity);
                                openActivity(activity, target, list);
                                if (fallbackCount >= AdsConfig.getSolanDuocShowAds(this.activity)) {
                                    fallbackCount = 0;
                                    StartAppAd.showAd(this.activity);
                                } else {
                                    fallbackCount++;
                                }
                            } else if (AdsConfig.getNet2InteralValue(this.activity) == 3) {
                                openActivity(activity, target, list);
                            } else {
                                showAppnextInterstitial(activity, target, list);
                            }
                        }

                    } else if (AdsConfig.getNetworkInteralId(this.activity).equalsIgnoreCase("appnext")) {
                        showAppnextInterstitial(activity, target, list);
                    } else if (AdsConfig.getNetworkInteralId(this.activity).equalsIgnoreCase("Startapp")) {
                        // With StartApp as the primary network, target opens immediately and
                        // fallbackCount decides whether StartAppAd.showAd runs this time.
                        AdsConfig.getSolanDuocShowAds(this.activity);
                        openActivity(activity, target, list);
                        if (fallbackCount >= AdsConfig.getSolanDuocShowAds(this.activity)) {
                            fallbackCount = 0;
                            StartAppAd.showAd(this.activity);
                        } else {
                            fallbackCount++;
                        }
                    } else if (AdsConfig.getNetworkInteralId(this.activity).equalsIgnoreCase("Unity")) {
                        openActivity(activity, target, list);
                    } else if (AdsConfig.getNetworkInteralId(this.activity).equalsIgnoreCase("Local")) {
                        openActivity(activity, target, list);
                    } else {
                        openActivity(activity, target, list);
                    }
                } else {
                    openActivity(activity, target, list);
                }
            } else {
                openActivity(activity, target, list);
            }
        } else {
            openActivity(activity, target, list);
        }

    }

    /**
     * Pauses only the AdMob banner. Native ads and banners from other networks are not affected.
     */
    public void pauseAds() {
        try {
            if (!ProVersionPrefs.isProVersion(activity) && AdsConfig.isAdsEnabled(activity)) {
                if (admobBanner != null)
                    admobBanner.pause();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The counterpart of pauseAds, with the same pro and enabled checks.
     */
    public void resumeAds() {
        try {
            if (!ProVersionPrefs.isProVersion(activity) && AdsConfig.isAdsEnabled(activity)) {
                if (admobBanner != null)
                    admobBanner.resume();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Requests one AdMob native ad with the "AdsNaviteAdmob" unit id. When it arrives, the method
     * inflates layoutId, binds the ad's assets into it and swaps the view into frameLayout. A load
     * failure hides frameLayout, and nothing here makes it visible again.
     */
    public final void loadNativeAd(final Activity activity, final FrameLayout frameLayout, final int layoutId) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getSharedPreferences("AdsNetworkAPI", android.content.Context.MODE_PRIVATE).getString("AdsNaviteAdmob", ""));

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd na) {
                // If the activity is already going away, release the current ad and stop.
                if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    return;
                }
                // You must call destroy on old ads when you are done with them,
                // otherwise you will have a memory leak.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                // Kept in the field so that the next load or destroyAds can release it.
                nativeAd = na;

                // The layout must have a NativeAdView root and the ids looked up below. The later
                // casts expect a TextView, Button, ImageView or RatingBar at those ids.
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                        .inflate(layoutId, null);
                NativeAd nativeAd1 = nativeAd;
                adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

                // Set other ad assets.
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                // The headline is guaranteed to be in every NativeAd.
                ((TextView) adView.getHeadlineView()).setText(nativeAd1.getHeadline());

                // These assets aren't guaranteed to be in every NativeAd, so it's important to
                // check before trying to display them.
                adView.getMediaView().setMediaContent(nativeAd1.getMediaContent());
                // Missing optional assets are set to INVISIBLE, which keeps their space in the
                // layout. The icon is the exception: it uses GONE and gives up its space.
                if (nativeAd1.getBody() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd1.getBody());
                }

                if (nativeAd1.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(nativeAd1.getCallToAction());
                }

                if (nativeAd1.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(
                            nativeAd1.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (nativeAd1.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(nativeAd1.getPrice());
                }

                if (nativeAd1.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAd1.getStore());
                }

                if (nativeAd1.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView())
                            .setRating(nativeAd1.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (nativeAd1.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd1.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // This method tells the Google Mobile Ads SDK that you have finished populating your
                // native ad view with this native ad.
                adView.setNativeAd(nativeAd1);

                // Get the video controller for the ad. One will always be provided, even if the ad doesn't
                // have a video asset.
                VideoController vc = nativeAd1.getMediaContent().getVideoController();

                // Only ads with video content get a lifecycle callback. The callback is built with
                // this controller as its argument.
                if (vc.hasVideoContent()) {
                    // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
                    // VideoController will call methods on this object when events occur in the video
                    // lifecycle.
                    vc.setVideoLifecycleCallbacks(new VideoEndCallback(AdsController.this));
                }
                // The old content is removed only when the new view is ready, so the previous ad
                // stays visible until then.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        // Video in native ads starts muted. These options must be set on the builder before
        // build() is called.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                frameLayout.setVisibility(View.GONE);
                String error = String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

            }
        }).build();

        // Each call builds a new AdLoader, and no earlier request is cancelled. If two calls
        // overlap, the ad that arrives later replaces the earlier one in the field and in the
        // frame.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Chooses the primary banner network from the "NetworkBanner" preference, ignoring case.
     * "Admob", "Startapp" and "Appnext" get their own banner, while "Unity", "Local", an empty
     * value or anything else builds the local banner. Without a network, or with ads disabled,
     * nothing changes.
     */
    public void showBanner(LinearLayout linearLayout) {
        try {
            if (!ProVersionPrefs.isProVersion(activity) && NetworkUtils.isNetworkAvailable(activity)) {
                if (AdsConfig.isAdsEnabled(activity)) {
                    String banner = activity.getSharedPreferences("AdsNetworkAPI", android.content.Context.MODE_PRIVATE).getString("NetworkBanner", "");
                    if (banner.equalsIgnoreCase("Admob")) {
                        showAdmobBanner(linearLayout);
                    } else if (banner.equalsIgnoreCase("Startapp")) {
                        showStartappBanner(linearLayout);
                    } else if (banner.equalsIgnoreCase("Appnext")) {
                        showAppnextBanner(linearLayout);
                    } else if (banner.equalsIgnoreCase("Unity")) {
                        showLocalBanner(linearLayout);
                    } else if (banner.equalsIgnoreCase("Local")) {
                        showLocalBanner(linearLayout);
                    } else {
                        showLocalBanner(linearLayout);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
