/*
 * A static helper that writes the given stream type onto a PlaybackMetrics.Builder.
 */
package app.bridge;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsStreamTypeSetter {

    public static void applyStreamType(PlaybackMetrics.Builder builder, int type) {
        builder.setStreamType(type);
    }

}
