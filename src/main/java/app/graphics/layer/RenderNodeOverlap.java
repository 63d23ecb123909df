/*
 * Static helper that always marks a render node as having overlapping rendering.
 */
package app.graphics.layer;

import android.graphics.RenderNode;

public final class RenderNodeOverlap {
    public static void applyOverlapping(RenderNode node) {
        node.setHasOverlappingRendering(true);
    }
}
