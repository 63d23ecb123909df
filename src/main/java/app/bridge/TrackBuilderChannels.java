/*
 * Static helper that sets the channel count on a TrackChangeEvent builder, changing it in place.
 */
package app.bridge;

import android.media.metrics.TrackChangeEvent;

public final class TrackBuilderChannels {
    public static void setTrackChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
        builder.setChannelCount(channelCount);
    }
}
