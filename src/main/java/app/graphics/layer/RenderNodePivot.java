/*
 * Holds an empty static method and a helper that sets a render node's pivot X.
 */
package app.graphics.layer;

import android.graphics.RenderNode;

public final class RenderNodePivot {
    public static void noOp() {

    }

    public static void applyPivotX(RenderNode node, float value) {
        node.setPivotX(value);
    }
}
