package app.ui;

import android.graphics.RenderNode;

/**
 * Allocates a RenderNode for edge effects.
 */
public final class EdgeEffectFactory {
    public static RenderNode createEdgeRenderNode() {
        // Each call makes a new node; the name only labels it.
        RenderNode node = new RenderNode("AndroidEdgeEffectOverscrollEffect");
        return node;
    }
}
