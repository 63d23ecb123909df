package app.bridge;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsBuilderFactory {
    /** Creates a new {@code PlaybackMetrics.Builder} with default values. */
    public static PlaybackMetrics.Builder newPlaybackMetricsBuilder() {
        // PlaybackMetrics exists only from API 31, so callers must check the SDK level.
        return new PlaybackMetrics.Builder();
    }
}
