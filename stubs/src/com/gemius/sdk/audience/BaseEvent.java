// Stand-in for the Gemius SDK (not served here): com.gemius.sdk.audience.BaseEvent, the common
// part of an audience event (its type and extra parameters).
package com.gemius.sdk.audience;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseEvent {

    public enum EventType {
        FULL_PAGEVIEW
    }

    private EventType eventType;
    private final Map<String, String> extraParameters = new LinkedHashMap<>();

    public void setEventType(EventType type) {
        eventType = type;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void addExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public Map<String, String> getExtraParameters() {
        return extraParameters;
    }
}
