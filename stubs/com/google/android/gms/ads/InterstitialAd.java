// Stand-in for the Google Mobile Ads SDK's interstitial ad (not on Maven Central). Nothing is
// fetched: a load completes on the next turn of the main loop and reports loaded; showing a loaded
// ad reports opened and then closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener listener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds here; the SDK throws when no ad unit id was set and can report
     * onAdFailedToLoad.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            // Closed is reported straight after opened here; the SDK reports closed only when the
            // user dismisses the ad.
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
