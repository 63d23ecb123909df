/*
 * Returns a new, empty PlaybackErrorEvent.Builder on each call; the platform class exists only
 * from API level 31.
 */
package app.bridge;

import android.media.metrics.PlaybackErrorEvent;

public final class PlaybackErrorEventFactory {
    public static PlaybackErrorEvent.Builder create() {
        return new PlaybackErrorEvent.Builder();
    }
}
