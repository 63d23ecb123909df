/*
 * Static helper that turns on a RenderNode's compositing layer and uses the given Paint for it.
 */
package app.render2;

import android.graphics.Paint;
import android.graphics.RenderNode;

public final class RenderNodeCompositingOn {
    public static void setUseCompositingLayer(RenderNode renderNode, Paint paint) {
        renderNode.setUseCompositingLayer(true, paint);
    }
}
