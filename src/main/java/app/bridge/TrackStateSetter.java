package app.bridge;

import android.media.metrics.TrackChangeEvent;

public final class TrackStateSetter {
    public static void applyTrackState(TrackChangeEvent.Builder builder) {
        // 1 is TrackChangeEvent.TRACK_STATE_ON, so this marks the track as turned on.
        builder.setTrackState(1);
    }
}
