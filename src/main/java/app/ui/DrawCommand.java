/*
 * Draws the content and then a rectangle at the captured top-left with the captured size, brush
 * and style, so the rectangle covers the content wherever they overlap.
 */
package app.ui;

import app.graphics.layer.PaintBrush;

import drawscope.ContentScope;
import drawscope.DrawFunctions;
import drawscope.PaintStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Draws the content, then a rectangle filled with the brush.
 */
public final class DrawCommand implements Function1 {
    public final PaintBrush brush;
    /**
     * topLeft and size are packed values passed unchanged to drawRect.
     */
    public final long topLeft;
    public final long size;
    public final PaintStyle style;

    public DrawCommand(PaintBrush brush, long topLeft, long size, PaintStyle style) {
        this.brush = brush;
        this.topLeft = topLeft;
        this.size = size;
        this.style = style;
    }

    @Override
    public final Object invoke(Object p1) {
        ContentScope scope = (ContentScope) p1;
        scope.drawContent();
        DrawFunctions.drawRect(scope, brush, topLeft, size, 0.0f, style, null, 0, 104);
        return Unit.INSTANCE;
    }
}
