/*
 * Passes an integer capture policy straight to an AudioAttributes builder's
 * setAllowedCapturePolicy.
 */
package app.bridge;

import android.media.AudioAttributes;

public final class AudioAttributesHelper {
    public static void setCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}
