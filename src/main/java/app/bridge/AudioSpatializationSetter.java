/*
 * Sets the spatialization behavior on an AudioAttributes builder through one static call.
 */
package app.bridge;

import android.media.AudioAttributes;

public final class AudioSpatializationSetter {
    public static void applySpatializationBehavior(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }
}
