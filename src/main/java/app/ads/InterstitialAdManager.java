package app.ads;

import android.app.Activity;

import e.d.b.a.a.i_2;
import e.d.b.a.e.a.YZ;

public class InterstitialAdManager {

    /**
     * Static and read on every interstitial event. When it is null, events are not reported,
     * although a close still reloads.
     */
    public static InterstitialCallback listener;

    public InterstitialAdManager(Activity activity, String ADMOB_ACC_ID, String ADMOB_INTERSTITIAL_AD_ID) {

        YZ adsInitializer = YZ.a();
        adsInitializer.a(activity, ADMOB_ACC_ID, null, null);
        AppStyle.interstitialAd = new i_2(activity.getApplicationContext());
        AppStyle.interstitialAd.a(ADMOB_INTERSTITIAL_AD_ID);
        AppStyle.interstitialAd.a(new InterstitialAdListener(this));
        // The listener is attached before this first load, so its events reach
        // InterstitialAdListener.
        loadInterstitial();

    }

    /**
     * Does nothing until a manager has created AppStyle.interstitialAd.
     */
    public static void loadInterstitial() {
        if (AppStyle.interstitialAd != null) {
            e.d.b.a.a.d_2 build = new e.d.b.a.a.d_2.a_2().a();
            AppStyle.interstitialAd.a_5.a(build.a);
        }
    }

    public interface InterstitialCallback {
    }


}
