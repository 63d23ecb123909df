/*
 * Static helper that sets the height on a TrackChangeEvent builder in place.
 */
package app.bridge;

import android.media.metrics.TrackChangeEvent;

public final class TrackBuilderHeight {
    public static void setTrackHeight(TrackChangeEvent.Builder builder, int height) {
        builder.setHeight(height);
    }
}
