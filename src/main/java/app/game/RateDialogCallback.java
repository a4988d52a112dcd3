package app.game;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;
import app.common.RateListener;

/**
 * Receives user interaction callbacks from the rate dialog.
 *
 * <p>
 * Both outcomes are tracked as a "Rate" event via {@link AnalyticsTracker}:
 * {@link #onRateNow()} with the value "SUCCESS" and {@link #onRateLater()}
 * with the value "FAILED".
 * </p>
 */
public class RateDialogCallback implements RateListener {

    /**
     * Constructor for {@link RateDialogCallback}.
     */
    public RateDialogCallback(RateClickListener context) {

    }

    @Override
    public void onRateNow() {
        // Both handlers send the same event name and ONCLICK flag. They differ only in VALUE, and
        // the constructor argument is not kept.
        AnalyticsEvent event = new AnalyticsEvent("Rate");
        event.put("VALUE", "SUCCESS");
        event.put("ONCLICK", "TRUE");
        AnalyticsTracker.getInstance().track(event);
    }

    @Override
    public void onRateLater() {
        AnalyticsEvent event = new AnalyticsEvent("Rate");
        event.put("VALUE", "FAILED");
        event.put("ONCLICK", "TRUE");
        AnalyticsTracker.getInstance().track(event);
    }
}
