/*
 * Static helper that writes the given network byte count into a PlaybackMetrics builder.
 */
package app.bridge;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackBytesSetter {

    public static void applyNetworkBytesRead(PlaybackMetrics.Builder builder, long value) {

        builder.setNetworkBytesRead(value);

    }

}
