// Stand-in for the analytics SDK's start-up call (not on Maven Central): it only registers the
// given tracker, so AnalyticsTracker.getInstance() returns it.
package services;

import android.content.Context;

import app.analytics.AnalyticsTracker;

public final class ServiceInitializer {

    public static void initialize(Context context, AnalyticsTracker tracker) {
        AnalyticsTracker.setInstance(tracker);
    }
}
