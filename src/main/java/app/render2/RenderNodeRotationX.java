/*
 * Static helper that sets a RenderNode's rotation around the X axis.
 */
package app.render2;

import android.graphics.RenderNode;

public final class RenderNodeRotationX {
    public static void setRotationX(RenderNode renderNode, float rotationX) {
        renderNode.setRotationX(rotationX);
    }
}
