/*
 * Static helper that always turns a render node's clip-to-bounds off.
 */
package app.graphics.layer;

import android.graphics.RenderNode;

public final class RenderNodeClipping {
    public static void applyClipToBounds(RenderNode node) {
        node.setClipToBounds(false);
    }
}
