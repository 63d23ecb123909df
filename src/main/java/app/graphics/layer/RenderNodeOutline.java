/*
 * Static helper that assigns the given outline to a render node.
 */
package app.graphics.layer;

import android.graphics.Outline;
import android.graphics.RenderNode;

public final class RenderNodeOutline {
    public static void applyOutline(RenderNode node, Outline outline) {
        node.setOutline(outline);
    }
}
