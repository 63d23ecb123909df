/*
 * Records an audio underrun count on a PlaybackMetrics builder through one static call.
 */
package app.bridge;

import android.media.metrics.PlaybackMetrics;

public final class AudioUnderrunSetter {
    public static void applyAudioUnderrunCount(PlaybackMetrics.Builder builder, int count) {
        builder.setAudioUnderrunCount(count);
    }
}
