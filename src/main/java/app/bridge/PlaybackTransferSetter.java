/*
 * Static helper that sets a PlaybackMetrics builder's network transfer duration, a value in
 * milliseconds, to the given number.
 */
package app.bridge;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackTransferSetter {

    public static void applyNetworkTransferDuration(PlaybackMetrics.Builder builder, long value) {

        builder.setNetworkTransferDurationMillis(value);

    }

}
