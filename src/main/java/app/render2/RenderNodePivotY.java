/*
 * Static helper that sets a RenderNode's vertical pivot point.
 */
package app.render2;

import android.graphics.RenderNode;

public final class RenderNodePivotY {
    public static void setPivotY(RenderNode renderNode, float pivotY) {
        renderNode.setPivotY(pivotY);
    }
}
