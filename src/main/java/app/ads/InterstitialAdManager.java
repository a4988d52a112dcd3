/*
 * Initialises the Mobile Ads SDK, builds one interstitial on the application context, attaches its
 * listener and starts loading it. loadInterstitial can be called again to fetch a fresh ad, and it
 * does nothing while AppStyle.interstitialAd is null.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAdManager {

    /**
     * InterstitialAdListener casts this to ScoreRowCallback whenever it is non-null.
     */
    public static InterstitialCallback listener;

    public InterstitialAdManager(Activity activity, String ADMOB_ACC_ID, String ADMOB_INTERSTITIAL_AD_ID) {

        MobileAds.initialize(activity, ADMOB_ACC_ID);
        AppStyle.interstitialAd = new InterstitialAd(activity.getApplicationContext());
        AppStyle.interstitialAd.setAdUnitId(ADMOB_INTERSTITIAL_AD_ID);
        AppStyle.interstitialAd.setAdListener(new InterstitialAdListener(this));
        loadInterstitial();

    }

    public static void loadInterstitial() {
        if (AppStyle.interstitialAd != null) {
            AppStyle.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public interface InterstitialCallback {
    }


}
