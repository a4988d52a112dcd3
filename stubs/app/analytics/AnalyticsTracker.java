// Stand-in for the analytics SDK's tracker (not on Maven Central). track() writes the event's
// name and attributes to the log (tag "Analytics"); nothing is sent.
package app.analytics;

import android.util.Log;

public class AnalyticsTracker {

    public static final String TAG = "Analytics";

    private static AnalyticsTracker instance;

    /**
     * Returns the tracker registered at start-up, or a new one when none was registered, so it is
     * never null.
     */
    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /**
     * Called by ServiceInitializer.initialize.
     */
    public static synchronized void setInstance(AnalyticsTracker tracker) {
        instance = tracker;
    }

    public void track(AnalyticsEvent event) {
        Log.i(TAG, event.name + " " + event.attributes);
    }
}
