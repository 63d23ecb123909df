/*
 * Static helper that sets a render node's horizontal scale factor.
 */
package app.graphics.layer;

import android.graphics.RenderNode;

public final class RenderNodeScaling {
    public static void applyScaleX(RenderNode node, float value) {
        node.setScaleX(value);
    }
}
