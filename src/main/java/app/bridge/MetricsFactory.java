/*
 * Static helpers over the android.media.metrics classes, which the platform provides from API
 * level 31.
 */
package app.bridge;

import android.media.metrics.LogSessionId;
import android.media.metrics.TrackChangeEvent;

public final class MetricsFactory {

    /**
     * Returns a new, not yet built TrackChangeEvent builder for the given track type.
     */
    public static TrackChangeEvent.Builder createTrackChangeBuilder(int trackType) {
        return new TrackChangeEvent.Builder(trackType);
    }

    public static void clearLogSession() {
        LogSessionId id = LogSessionId.LOG_SESSION_ID_NONE;
    }
}
