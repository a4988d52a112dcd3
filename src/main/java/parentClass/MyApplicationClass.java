/*
 * Application entry point: after the base App setup in super.onCreate, it initializes services
 * with the application context and a new AnalyticsTracker when the process starts.
 */
package parentClass;

import app.analytics.AnalyticsTracker;
import app.common.App;
import services.ServiceInitializer;

public class MyApplicationClass extends App  {

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceInitializer.initialize(getApplicationContext(), new AnalyticsTracker());
    }
}
