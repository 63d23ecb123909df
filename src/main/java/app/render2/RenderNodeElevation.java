/*
 * Static helper that sets a RenderNode's elevation to the given value.
 */
package app.render2;

import android.graphics.RenderNode;

public final class RenderNodeElevation {
    public static void setElevation(RenderNode renderNode, float elevation) {
        renderNode.setElevation(elevation);
    }
}
