/*
 * Static helper that sets a render node's vertical scale factor.
 */
package app.graphics.layer;

import android.graphics.RenderNode;

public final class RenderNodeScalingY {
    public static void applyScaleY(RenderNode node, float value) {
        node.setScaleY(value);
    }
}
