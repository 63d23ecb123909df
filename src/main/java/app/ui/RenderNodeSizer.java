package app.ui;

import android.graphics.RenderNode;

/**
 * Sets the position of a RenderNode to span the given dimensions.
 */
public final class RenderNodeSizer {
    public static void setNodeSize(RenderNode renderNode, int width, int height) {
        // Anchored at 0,0, so width and height become right and bottom.
        renderNode.setPosition(0, 0, width, height);
    }
}
