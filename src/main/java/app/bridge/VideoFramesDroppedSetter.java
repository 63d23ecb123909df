/*
 * Sets the dropped video frame count on a PlaybackMetrics builder through one static call.
 */
package app.bridge;

import android.media.metrics.PlaybackMetrics;

public final class VideoFramesDroppedSetter {
    public static void applyVideoFramesDropped(PlaybackMetrics.Builder builder, int count) {
        builder.setVideoFramesDropped(count);
    }
}
