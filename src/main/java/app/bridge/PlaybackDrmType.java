/*
 * Static helper that sets the DRM type on a PlaybackMetrics builder in place.
 */
package app.bridge;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackDrmType {
    public static void setDrmType(PlaybackMetrics.Builder builder, int drmType) {
        builder.setDrmType(drmType);
    }
}
