/*
 * Builds a blur render effect with radius 20 on both axes, clamping at edges.
 */
package app.ads.nativead;

import android.graphics.RenderEffect;
import android.graphics.Shader;

public final class BlurEffects {
    public static RenderEffect create() {
        return RenderEffect.createBlurEffect(20.0F, 20.0F, Shader.TileMode.CLAMP);
    }
}
