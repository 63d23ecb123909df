/*
 * Static helpers that wrap two Android graphics calls: one builds a color filter that blends a
 * color by a mode, and one resets a render node's pivot.
 */
package app.graphics.layer;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.RenderNode;

public final class BlendModeFactory {
    public static BlendModeColorFilter createBlendModeFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }

    public static void resetPivot(RenderNode node) {
        node.resetPivot();
    }
}
