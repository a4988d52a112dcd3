/*
 * Turns each banner ad lifecycle callback into an analytics record. Every override builds a new
 * "Advertisement Data" event, tags it with provider "ADMOB-BANNER" and its own method name, and
 * hands it to the shared AnalyticsTracker singleton. No state is kept between calls, so the
 * callbacks can arrive in any order or repeat without affecting one another.
 */
package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.ads.BannerAdManager;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;

/**
 * Listener implementation for tracking banner ad lifecycle events.
 *
 * <p>
 * Each callback records an "Advertisement Data" event with the provider
 * "ADMOB-BANNER" and the name of the callback using {@code AnalyticsTracker}.
 * </p>
 */
public class AdEventListener implements BannerAdManager.BannerCallback {

    /**
     * Constructor for {@link AdEventListener}.
     *
     * @param context The reference to the PlayingScreen instance (unused).
     */
    public AdEventListener(PlayingScreen context) {

    }

    @Override
    public void onAdClicked() {
        // A fresh event per call keeps the fields of one callback from leaking into the next.
        AnalyticsEvent event = new AnalyticsEvent("Advertisement Data");
        event.put("PROVIDER", "ADMOB-BANNER");
        // The CALLBACK value is the only field that differs among the seven overrides, so it alone
        // tells the recorded events apart.
        event.put("CALLBACK", "onAdClicked");
        // The tracker is looked up on each call rather than held in a field.
        AnalyticsTracker.getInstance().track(event);
    }

    @Override
    public void onAdClosed() {
        AnalyticsEvent event = new AnalyticsEvent("Advertisement Data");
        event.put("PROVIDER", "ADMOB-BANNER");
        event.put("CALLBACK", "onAdClosed");
        AnalyticsTracker.getInstance().track(event);
    }

    @Override
    public void onAdFailedToLoad() {
        // A failed load is recorded the same way as the other callbacks, and no error detail is
        // put into the event.
        AnalyticsEvent event = new AnalyticsEvent("Advertisement Data");
        event.put("PROVIDER", "ADMOB-BANNER");
        event.put("CALLBACK", "onAdFailedToLoad");
        AnalyticsTracker.getInstance().track(event);
    }

    @Override
    public void onAdImpression() {
        AnalyticsEvent event = new AnalyticsEvent("Advertisement Data");
        event.put("PROVIDER", "ADMOB-BANNER");
        event.put("CALLBACK", "onAdImpression");
        AnalyticsTracker.getInstance().track(event);
    }

    @Override
    public void onAdLeftApplication() {
        AnalyticsEvent event = new AnalyticsEvent("Advertisement Data");
        event.put("PROVIDER", "ADMOB-BANNER");
        event.put("CALLBACK", "onAdLeftApplication");
        AnalyticsTracker.getInstance().track(event);
    }

    @Override
    public void onAdLoaded() {
        AnalyticsEvent event = new AnalyticsEvent("Advertisement Data");
        event.put("PROVIDER", "ADMOB-BANNER");
        event.put("CALLBACK", "onAdLoaded");
        AnalyticsTracker.getInstance().track(event);
    }

    @Override
    public void onAdOpened() {
        AnalyticsEvent event = new AnalyticsEvent("Advertisement Data");
        event.put("PROVIDER", "ADMOB-BANNER");
        event.put("CALLBACK", "onAdOpened");
        AnalyticsTracker.getInstance().track(event);
    }

}
