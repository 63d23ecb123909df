/*
 * Static helper that sets the video frame rate on a media metrics track change event builder.
 */
package app.graphics.layer;

import android.media.metrics.TrackChangeEvent;

public final class TrackFrameRate {
    public static void applyVideoFrameRate(TrackChangeEvent.Builder builder, float value) {
        builder.setVideoFrameRate(value);
    }
}
