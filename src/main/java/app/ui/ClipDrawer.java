/*
 * Draws the content first and then the path of a generic outline over it with the captured brush,
 * so the outline appears on top of the content.
 */
package app.ui;

import app.graphics.layer.OutlineShape;
import app.graphics.layer.PaintBrush;

import drawscope.ContentScope;
import drawscope.DrawFunctions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Draws the content, then the outline's path with the brush.
 */
public final class ClipDrawer implements Function1 {
    /**
     * Only its path field is read, and only while invoke runs.
     */
    public final OutlineShape.Generic layerHolder;
    public final PaintBrush brush;

    public ClipDrawer(OutlineShape.Generic layerHolder, PaintBrush brush) {
        this.layerHolder = layerHolder;
        this.brush = brush;
    }

    @Override
    public final Object invoke(Object p1) {
        ContentScope scope = (ContentScope) p1;
        scope.drawContent();
        DrawFunctions.drawPath(scope, layerHolder.path, brush, 0.0f, null, null, 0, 60);
        return Unit.INSTANCE;
    }
}
