/*
 * Static helper that sets a RenderNode's camera distance to the given value.
 */
package app.render2;

import android.graphics.RenderNode;

public final class RenderNodeCameraDistance {
    public static void setCameraDistance(RenderNode renderNode, float distance) {
        renderNode.setCameraDistance(distance);
    }
}
