/*
 * Draw block that first draws the node's own content and then, when the visibility provider
 * returns true, fills the stored shape path with the stored tint on top. When reversed is set, the
 * same path is drawn mirrored horizontally about the draw area's center.
 */
package app.text.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import drawing.CanvasScope;
import drawing.DrawScopes;
import drawing.DrawingScope;
import foundation.DrawTransforms;
import graphics.ColorTint;
import graphics.ShapePath;

public final class DrawSelectionHandler implements Function1 {
    public final ColorTint color;
    public final ShapePath layoutResult;
    public final Function0 isVisibleProvider;
    public final boolean reversed;

    public DrawSelectionHandler(Function0 function0, boolean z, ShapePath shapePath, ColorTint colorTint) {
        this.isVisibleProvider = function0;
        this.reversed = z;
        this.layoutResult = shapePath;
        this.color = colorTint;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        DrawingScope drawingScope = (DrawingScope) obj;
        drawingScope.drawContent();
        // Visibility is checked after drawContent, so the underlying content is drawn even while
        // the handle is hidden. The provider is invoked on every draw pass.
        if (!(Boolean) this.isVisibleProvider.invoke()) {
            return Unit.INSTANCE;
        }
        boolean reversed = this.reversed;
        ShapePath layoutResult = this.layoutResult;
        ColorTint color = this.color;
        if (reversed) {
            long center = drawingScope.getCenter();
            CanvasScope.Context context = drawingScope.getDrawContext();
            long size = context.getSize();
            // The canvas is saved before the mirror transform. The finally block restores it with
            // the saved size even if drawing throws, so later drawing is not left mirrored.
            context.canvas().save();
            try {
                // Mirror horizontally around the center
                context.transform.scale(-1.0F, 1.0F, center);
                DrawScopes.drawPathDefault(drawingScope, layoutResult, 0L, 0.0F, color, 0, 46);
            } finally {
                DrawTransforms.restore(context, size);
            }
        } else {
            DrawScopes.drawPathDefault(drawingScope, layoutResult, 0L, 0.0F, color, 0, 46);
        }
        return Unit.INSTANCE;
    }
}
