/*
 * Reports every interstitial ad event to the analytics tracker and reloads the ad once it is
 * closed. Each handler reads the static InterstitialAdManager.listener and casts it to
 * ScoreRowCallback. It then writes the event name under CALLBACK in that listener's entry and
 * tracks the entry; a null listener skips the report. A click also stores position plus one as the
 * ad count.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;

import app.analytics.AnalyticsTracker;
import app.game.ScoreRowCallback;

public class InterstitialAdListener extends AdListener {

    /**
     * The manager argument is not kept; all state comes from InterstitialAdManager's static
     * fields.
     */
    public InterstitialAdListener(InterstitialAdManager manager) {
    }

    @Override
    public void onAdClicked() {
        if (InterstitialAdManager.listener != null) {
            // A non-null listener that is not a ScoreRowCallback throws ClassCastException here
            // and in every handler below.
            ScoreRowCallback row = (ScoreRowCallback) InterstitialAdManager.listener;
            row.entry.put("CALLBACK", "onAdClicked");
            AnalyticsTracker.getInstance().track(row.entry);

            // Overwrites the stored count with position + 1; for example, position 2 saves 3, and
            // it is not added to the value already in the file.
            new AdCountStore().saveAdCount(row.position+1);
        }
    }

    @Override
    public void onAdClosed() {
        if (InterstitialAdManager.listener != null) {
            ScoreRowCallback row = (ScoreRowCallback) InterstitialAdManager.listener;
            row.entry.put("CALLBACK", "onAdClosed");
            AnalyticsTracker.getInstance().track(row.entry);

        }
        // Runs even with no listener, so a new interstitial starts loading after every close,
        // ready for the next showing.
        InterstitialAdManager.loadInterstitial();
    }

    @Override
    public void onAdImpression() {
        if (InterstitialAdManager.listener != null) {
            ScoreRowCallback row = (ScoreRowCallback) InterstitialAdManager.listener;
            row.entry.put("CALLBACK", "onAdImpression");
            AnalyticsTracker.getInstance().track(row.entry);
        }
    }

    @Override
    public void onAdLeftApplication() {
        if (InterstitialAdManager.listener != null) {
            ScoreRowCallback row = (ScoreRowCallback) InterstitialAdManager.listener;
            row.entry.put("CALLBACK", "onAdLeftApplication");
            AnalyticsTracker.getInstance().track(row.entry);

        }
    }

    @Override
    public void onAdLoaded() {
        if (InterstitialAdManager.listener != null) {
            ScoreRowCallback row = (ScoreRowCallback) InterstitialAdManager.listener;
            row.entry.put("CALLBACK", "onAdLoaded");
            AnalyticsTracker.getInstance().track(row.entry);
        }
    }

    @Override
    public void onAdOpened() {
        if (InterstitialAdManager.listener != null) {
            ScoreRowCallback row = (ScoreRowCallback) InterstitialAdManager.listener;

            row.entry.put("CALLBACK", "onAdOpened");
            AnalyticsTracker.getInstance().track(row.entry);
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        if (InterstitialAdManager.listener != null) {
            ScoreRowCallback row = (ScoreRowCallback) InterstitialAdManager.listener;

            row.entry.put("CALLBACK", "onAdFailedToLoad");
            AnalyticsTracker.getInstance().track(row.entry);
        }
    }
}
