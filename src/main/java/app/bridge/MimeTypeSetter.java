package app.bridge;

import android.media.metrics.TrackChangeEvent;

public final class MimeTypeSetter {
    public static void applyMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        // mimeType is forwarded unchanged; no MIME type checking happens here.
        builder.setSampleMimeType(mimeType);
    }
}
