/*
 * The two answers differ only in VALUE: SUCCESS for rate now and FAILED for rate later, with
 * ONCLICK set to FALSE in both.
 */
package app.game;

import app.common.Callback;
import app.common.RateListener;
import com.galsarix.doteenpanchpluslite.PlayingScreen;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;

/**
 * Both choices pass a "Rate" AnalyticsEvent to AnalyticsTracker and then run the stored callback. The PlayingScreen argument
 * is not kept.
 */
public class RateActionCallback implements RateListener {
    /**
     * Runs after the event in both paths; it is not checked for null, so a null value throws
     * NullPointerException after the event has been tracked.
     */
    public final Callback callback;

    public RateActionCallback(PlayingScreen playingScreen, Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onRateNow() {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("Rate");
        analyticsEvent.put("VALUE", "SUCCESS");
        analyticsEvent.put("ONCLICK", "FALSE");
        AnalyticsTracker.getInstance().track(analyticsEvent);
        this.callback.onComplete();
    }

    @Override
    public void onRateLater() {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("Rate");
        analyticsEvent.put("VALUE", "FAILED");
        analyticsEvent.put("ONCLICK", "FALSE");
        AnalyticsTracker.getInstance().track(analyticsEvent);
        this.callback.onComplete();
    }
}
