package app.game;

import app.common.Callback;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;

/**
 * Passes a "TERM & CONDITIONS CLICKED" AnalyticsEvent to AnalyticsTracker. The constructor argument is not kept.
 */
public class TermsActionCallback implements Callback {

    public TermsActionCallback(TermsClickListener termsClickListener) {}

    @Override
    public void onComplete() {
        AnalyticsEvent ae = new AnalyticsEvent("TERM & CONDITIONS CLICKED");
        AnalyticsTracker.getInstance().track(ae);
    }
}
