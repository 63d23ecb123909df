/*
 * Static helper that sets the container MIME type on a TrackChangeEvent builder.
 */
package app.render2;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeMimeType {
    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setContainerMimeType(mimeType);
    }
}
