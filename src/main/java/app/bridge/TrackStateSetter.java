package app.bridge;

import android.media.metrics.TrackChangeEvent;

public final class TrackStateSetter {
    public static void applyTrackState(TrackChangeEvent.Builder builder) {
        // Marks the track as turned on.
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
    }
}
