/*
 * Sets the played video frame count on a PlaybackMetrics builder through one static call.
 */
package app.bridge;

import android.media.metrics.PlaybackMetrics;

public final class VideoFramesPlayedSetter {
    public static void applyVideoFramesPlayed(PlaybackMetrics.Builder builder, int count) {
        builder.setVideoFramesPlayed(count);
    }
}
