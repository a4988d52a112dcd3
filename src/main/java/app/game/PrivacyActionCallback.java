package app.game;

import app.common.Callback;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;

/**
 * Passes a "PRIVACY & POLICY CLICKED" AnalyticsEvent to AnalyticsTracker. The constructor argument is not kept.
 */
public class PrivacyActionCallback implements Callback {
    public PrivacyActionCallback(PrivacyClickListener privacyClickListener) {
    }

    @Override
    public void onComplete() {
        AnalyticsEvent ae = new AnalyticsEvent("PRIVACY & POLICY CLICKED");
        AnalyticsTracker.getInstance().track(ae);
    }
}
