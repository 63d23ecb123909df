// Stand-in for the standard event names of the TikTok Business SDK, which no registry serves (the names used here only).
package com.tiktok.appevents.base;

public enum EventName {
    REGISTRATION("Registration"),
    SEARCH("Search");

    private final String eventName;

    EventName(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        return eventName;
    }
}
