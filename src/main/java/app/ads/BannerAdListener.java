/*
 * Relays each AdMob banner event to the BannerCallback given at construction, and does nothing
 * when that callback is null. The callback is cast to AdEventListener on every event, so a
 * non-null callback must also implement that type, or the event throws ClassCastException.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;

import app.game.AdEventListener;

public final class BannerAdListener extends AdListener {
    /**
     * May be null; every handler checks it before forwarding.
     */
    public final BannerAdManager.BannerCallback listener;

    public BannerAdListener(BannerAdManager.BannerCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onAdClicked() {
        if (BannerAdListener.this.listener != null) {
            ((AdEventListener) BannerAdListener.this.listener).onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        if (BannerAdListener.this.listener != null) {
            ((AdEventListener) BannerAdListener.this.listener).onAdClosed();
        }
    }

    @Override
    public void onAdImpression() {
        if (BannerAdListener.this.listener != null) {
            ((AdEventListener) BannerAdListener.this.listener).onAdImpression();
        }
    }

    @Override
    public void onAdLeftApplication() {
        if (BannerAdListener.this.listener != null) {
            ((AdEventListener) BannerAdListener.this.listener).onAdLeftApplication();
        }
    }

    @Override
    public void onAdLoaded() {
        if (BannerAdListener.this.listener != null) {
            ((AdEventListener) BannerAdListener.this.listener).onAdLoaded();
        }
    }

    @Override
    public void onAdOpened() {
        if (BannerAdListener.this.listener != null) {
            ((AdEventListener) BannerAdListener.this.listener).onAdOpened();
        }
    }

    /**
     * The SDK's error code is dropped here, so the callback only learns that the load failed.
     */
    @Override
    public void onAdFailedToLoad(int i) {
        if (BannerAdListener.this.listener != null) {
            ((AdEventListener) BannerAdListener.this.listener).onAdFailedToLoad();
        }
    }


}
