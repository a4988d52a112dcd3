package app.game;

import app.common.Callback;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;

/**
 * Passes a "FEEDBACK CLICKED" AnalyticsEvent to AnalyticsTracker. The constructor argument is not kept.
 */
public class FeedbackActionCallback implements Callback {

    public FeedbackActionCallback(FeedbackClickListener feedbackClickListener) {}

    @Override
    public void onComplete() {
        AnalyticsEvent ae = new AnalyticsEvent("FEEDBACK CLICKED");
        AnalyticsTracker.getInstance().track(ae);
    }
}
