/*
 * Builds one AdMob banner, adds it to a configured FrameLayout and loads it, and later pauses,
 * destroys and detaches it. The constructor stores the config and the activity in static fields
 * and puts a new AdView in AppStyle.bannerView. The two static methods then act on that shared
 * state.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAdManager {

    @SuppressLint("StaticFieldLeak")
    public static Activity bannerActivity;

    @SuppressLint("StaticFieldLeak")
    public static BannerAdConfig bannerConfig;

    public BannerAdManager(Activity activity, BannerAdConfig bannerAdConfig, BannerCallback bannerCallback) {

        // The config is stored before the null check. A null config therefore clears the static
        // one and returns, leaving any earlier banner view in place.
        bannerConfig = bannerAdConfig;
        if (bannerConfig == null) {
            return;
        }
        bannerActivity = activity;
        AppStyle.bannerView = new AdView(bannerActivity);
        AppStyle.bannerView.setAdUnitId(bannerConfig.bannerAdId);
        AppStyle.bannerView.setAdSize(AdSize.BANNER);
        // The banner is attached and loaded; it stays until destroyBanner is called.
        showBanner(bannerCallback);


    }

    public static void showBanner(BannerCallback bannerCallback) {

        // Acts only when a view exists, is not already inside a parent, and the config names a
        // parent, so a second call while attached does nothing. The check reads bannerConfig,
        // which must already be set.
        if (AppStyle.bannerView != null && AppStyle.bannerView.getParent() == null && bannerConfig.parentView != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Gravity comes from the config; for example, Gravity.BOTTOM places the wrap-content
            // banner at the foot of the FrameLayout.
            layoutParams.gravity = bannerConfig.gravity;
            bannerConfig.parentView.addView(AppStyle.bannerView, layoutParams);
            AppStyle.bannerView.loadAd(new AdRequest.Builder().build());
            AppStyle.bannerView.setAdListener(new BannerAdListener(bannerCallback));
            AppStyle.bannerView.resume();
        }

    }

    public static void destroyBanner() {


        // Acts only on an attached view. Once the view is removed it has no parent, so a repeated
        // call does nothing. The parent is read before removeView, because removal clears it.
        if (AppStyle.bannerView != null && AppStyle.bannerView.getParent() != null) {
            AppStyle.bannerView.pause();
            AppStyle.bannerView.destroy();
            ViewGroup viewGroup = (ViewGroup) AppStyle.bannerView.getParent();
            viewGroup.removeView(AppStyle.bannerView);
        }
    }

    /**
     * The banner ad events that BannerAdListener forwards.
     */
    public interface BannerCallback {
        void onAdClicked();

        void onAdClosed();

        /**
         * Unlike AdListener's version, this carries no error code.
         */
        void onAdFailedToLoad();

        void onAdImpression();

        void onAdLeftApplication();

        void onAdLoaded();

        void onAdOpened();
    }

    public static class BannerAdConfig {
        public FrameLayout parentView;
        public int gravity;
        public String admobAppId;
        public String bannerAdId;

        /**
         * Arguments come in the order app id, banner unit id, parent, gravity. BannerAdManager
         * reads bannerAdId, parentView and gravity.
         */
        public BannerAdConfig(String id,String bannerId, FrameLayout parentView, int gravity) {
            this.parentView = parentView;
            this.gravity = gravity;
            this.admobAppId=id;
            this.bannerAdId=bannerId;
         }

        @Override
        public String toString() {
            return "BannerADConfig{" +
                    "parentView=" + parentView +
                    ", gravity=" + gravity +
                    ", admobAppID='" + admobAppId + '\'' +
                    ", bannerAdID='" + bannerAdId + '\'' +
                    '}';
        }


    }
}
