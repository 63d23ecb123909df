/*
 * A static helper that writes the given playback type onto a PlaybackMetrics.Builder.
 */
package app.bridge;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsTypeSetter {

    public static void applyPlaybackType(PlaybackMetrics.Builder builder, int type) {
        builder.setPlaybackType(type);
    }

}
