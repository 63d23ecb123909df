/*
 * Static helper that turns clipping to a render node's outline on or off.
 */
package app.graphics.layer;

import android.graphics.RenderNode;

public final class RenderNodeOutlineClip {
    public static void applyClipToOutline(RenderNode node, boolean value) {
        node.setClipToOutline(value);
    }
}
