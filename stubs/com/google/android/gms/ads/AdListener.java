// Stand-in for the Google Mobile Ads SDK's ad listener (not on Maven Central). Every event does
// nothing unless a subclass overrides it.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdImpression() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
