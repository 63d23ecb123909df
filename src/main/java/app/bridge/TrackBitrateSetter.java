package app.bridge;

import android.media.metrics.TrackChangeEvent;

public final class TrackBitrateSetter {

    /**
     * Sets the bitrate for a {@code TrackChangeEvent.Builder}.
     */
    public static void applyBitrate(TrackChangeEvent.Builder builder, int bitrate) {
        // Needs API 31; this mutates the given builder and ignores its return value.
        builder.setBitrate(bitrate);
    }
}
