/*
 * Static helper that turns off a RenderNode's compositing layer and passes the given Paint along.
 */
package app.render2;

import android.graphics.Paint;
import android.graphics.RenderNode;

public final class RenderNodeCompositingOff {
    public static void setUseCompositingLayer(RenderNode renderNode, Paint paint) {
        renderNode.setUseCompositingLayer(false, paint);
    }
}
