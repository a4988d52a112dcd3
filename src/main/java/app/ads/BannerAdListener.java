package app.ads;

import app.game.AdEventListener;

/**
 * Forwards each banner ad event to the callback given at construction. The callback must also
 * implement AdEventListener, or every event throws ClassCastException. A null callback means every
 * event is dropped.
 */
public final class BannerAdListener extends e.d.b.a.a.b_2 {
    public final BannerAdManager.BannerCallback listener;

    public BannerAdListener(BannerAdManager.BannerCallback callback) {
        this.listener = callback;
    }

    @Override
    public void H() {
        final String TAG = BannerAdManager.TAG;
        if (BannerAdListener.this.listener != null) {
            ((AdEventListener) BannerAdListener.this.listener).onAdClicked();
        }
    }

    @Override
    public void a() {
        final String TAG = BannerAdManager.TAG;
        if (BannerAdListener.this.listener != null) {
            ((AdEventListener) BannerAdListener.this.listener).onAdClosed();
        }
    }

    @Override
    public void b() {
        final String TAG = BannerAdManager.TAG;
        if (BannerAdListener.this.listener != null) {
            ((AdEventListener) BannerAdListener.this.listener).onAdImpression();
        }
    }

    @Override
    public void c() {
        final String TAG = BannerAdManager.TAG;
        if (BannerAdListener.this.listener != null) {
            ((AdEventListener) BannerAdListener.this.listener).onAdLeftApplication();
        }
    }

    @Override
    public void d() {
        final String TAG = BannerAdManager.TAG;
        if (BannerAdListener.this.listener != null) {
            ((AdEventListener) BannerAdListener.this.listener).onAdLoaded();
        }
    }

    @Override
    public void e() {
        final String TAG = BannerAdManager.TAG;
        if (BannerAdListener.this.listener != null) {
            ((AdEventListener) BannerAdListener.this.listener).onAdOpened();
        }
    }

    @Override
    public void a(int i) {
        final String TAG = BannerAdManager.TAG;
        // The error code i only goes into this message string. onAdFailedToLoad() receives no
        // code.
        String string = "onAdFailedToLoad() called with: i = [" + i + "]";
        if (BannerAdListener.this.listener != null) {
            ((AdEventListener) BannerAdListener.this.listener).onAdFailedToLoad();
        }
    }


}
