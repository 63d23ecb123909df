/*
 * Static helper that sets a render node's alpha to the given value.
 */
package app.graphics.layer;

import android.graphics.RenderNode;

public final class RenderNodeAlpha {
    public static void applyAlpha(RenderNode node, float value) {
        node.setAlpha(value);
    }
}
