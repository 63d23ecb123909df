/*
 * Creates a new Android render node named "graphicsLayer" on each call.
 */
package app.graphics.layer;

import android.graphics.RenderNode;

public final class RenderNodeFactory {
    public static RenderNode createRenderNode() {
        return new RenderNode("graphicsLayer");
    }
}
