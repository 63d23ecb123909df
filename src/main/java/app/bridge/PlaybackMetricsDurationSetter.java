/*
 * A static helper that sets the media duration, in milliseconds, on a PlaybackMetrics.Builder.
 */
package app.bridge;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsDurationSetter {

    public static void applyMediaDurationMillis(PlaybackMetrics.Builder builder, long durationMs) {
        builder.setMediaDurationMillis(durationMs);
    }

}
