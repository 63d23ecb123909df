/*
 * Two unrelated static wrappers: one builds a render effect that offsets by zero on both axes, and
 * one sets the language region on a track change event builder.
 */
package app.graphics.layer;

import android.graphics.RenderEffect;
import android.media.metrics.TrackChangeEvent;

public final class RenderEffectFactory {
    public static RenderEffect createOffsetEffect() {
        return RenderEffect.createOffsetEffect(0.0f, 0.0f);
    }

    public static void applyLanguageRegion(TrackChangeEvent.Builder builder, String value) {
        builder.setLanguageRegion(value);
    }
}
