package app.bridge;

import android.media.metrics.TrackChangeEvent;

public final class TrackWidthSetter {

    /**
     * Sets the video width for a {@code TrackChangeEvent.Builder}.
     */
    public static void applyWidth(TrackChangeEvent.Builder builder, int width) {
        // Needs API 31; the width is written into the given builder in place.
        builder.setWidth(width);
    }
}
