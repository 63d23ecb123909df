/*
 * Sets a fixed player name string on a PlaybackMetrics builder and returns the builder that
 * setPlayerName yields.
 */
package app.bridge;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsBuilders {

    public static PlaybackMetrics.Builder setPlayerName(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("ExoPlayerLib");
    }
}
