package app.bridge;

import android.media.metrics.TrackChangeEvent;

public final class TrackCodecNameSetter {

    /**
     * Sets the codec name for a {@code TrackChangeEvent.Builder}.
     */
    public static void applyCodecName(TrackChangeEvent.Builder builder,
                                      String codecName) {
        // TrackChangeEvent needs API 31; the builder is changed in place.
        builder.setCodecName(codecName);
    }
}
