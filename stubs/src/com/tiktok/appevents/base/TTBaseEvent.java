// Stand-in for the event object of the TikTok Business SDK, which no registry serves: a name and string properties.
package com.tiktok.appevents.base;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class TTBaseEvent {

    private final String eventName;
    private final Map<String, String> properties;

    TTBaseEvent(String eventName, Map<String, String> properties) {
        this.eventName = eventName;
        this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public static Builder newBuilder(String eventName) {
        return new Builder(eventName);
    }

    public static final class Builder {
        private final String eventName;
        private final Map<String, String> properties = new LinkedHashMap<>();

        Builder(String eventName) {
            this.eventName = eventName;
        }

        public Builder addProperty(String key, String value) {
            properties.put(key, value);
            return this;
        }

        public TTBaseEvent build() {
            return new TTBaseEvent(eventName, properties);
        }
    }
}
