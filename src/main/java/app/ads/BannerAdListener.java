package app.ads;

import com.google.android.gms.ads.AdListener;

import app.game.AdEventListener;

/**
 * Forwards each banner ad event to the callback given at construction. The callback must also
 * implement AdEventListener, or every event throws ClassCastException. A null callback means every
 * event is dropped.
 */
public final class BannerAdListener extends AdListener {
    public final BannerAdManager.BannerCallback listener;

    public BannerAdListener(BannerAdManager.BannerCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onAdClicked() {
        final String TAG = BannerAdManager.TAG;
        if (BannerAdListener.this.listener != null) {
            ((AdEventListener) BannerAdListener.this.listener).onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        final String TAG = BannerAdManager.TAG;
        if (BannerAdListener.this.listener != null) {
            ((AdEventListener) BannerAdListener.this.listener).onAdClosed();
        }
    }

    @Override
    public void onAdImpression() {
        final String TAG = BannerAdManager.TAG;
        if (BannerAdListener.this.listener != null) {
            ((AdEventListener) BannerAdListener.this.listener).onAdImpression();
        }
    }

    @Override
    public void onAdLeftApplication() {
        final String TAG = BannerAdManager.TAG;
        if (BannerAdListener.this.listener != null) {
            ((AdEventListener) BannerAdListener.this.listener).onAdLeftApplication();
        }
    }

    @Override
    public void onAdLoaded() {
        final String TAG = BannerAdManager.TAG;
        if (BannerAdListener.this.listener != null) {
            ((AdEventListener) BannerAdListener.this.listener).onAdLoaded();
        }
    }

    @Override
    public void onAdOpened() {
        final String TAG = BannerAdManager.TAG;
        if (BannerAdListener.this.listener != null) {
            ((AdEventListener) BannerAdListener.this.listener).onAdOpened();
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        final String TAG = BannerAdManager.TAG;
        // The error code i only goes into this message string. onAdFailedToLoad() receives no
        // code.
        String string = "onAdFailedToLoad() called with: i = [" + i + "]";
        if (BannerAdListener.this.listener != null) {
            ((AdEventListener) BannerAdListener.this.listener).onAdFailedToLoad();
        }
    }


}
