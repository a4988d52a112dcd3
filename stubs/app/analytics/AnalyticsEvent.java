// Stand-in for the analytics SDK's event (not on Maven Central): a name and its attributes in
// the order they were put. Nothing is sent anywhere; AnalyticsTracker only logs it.
package app.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnalyticsEvent {

    final String name;
    final Map<String, Object> attributes = new LinkedHashMap<>();

    public AnalyticsEvent(String name) {
        this.name = name;
    }

    public AnalyticsEvent put(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public AnalyticsEvent put(String key, Number value) {
        attributes.put(key, value);
        return this;
    }
}
