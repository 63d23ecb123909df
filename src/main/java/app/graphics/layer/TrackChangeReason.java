/*
 * Static helper that sets the change reason on a media metrics track change event builder.
 */
package app.graphics.layer;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeReason {
    public static void applyTrackChangeReason(TrackChangeEvent.Builder builder, int value) {
        builder.setTrackChangeReason(value);
    }
}
