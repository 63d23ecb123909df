/*
 * Static helper that marks a RenderNode as having no overlapping rendering.
 */
package app.render2;

import android.graphics.RenderNode;

public final class RenderNodeOverlapOff {
    public static void setHasOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }
}
