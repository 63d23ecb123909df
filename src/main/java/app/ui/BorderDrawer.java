/*
 * Builds a draw step that always draws the content first, so the rounded rectangle lands on top of
 * it. When filled is set, a plain filled round rect is drawn. Otherwise the width unpacked from
 * the size field is compared with the threshold. Below the threshold, a filled round rect is drawn
 * inside a clip inset from the scope edges. At or above it, a stroked round rect is drawn at
 * cornerOffset and cornerSize with the shrunk size and the stroke style.
 */
package app.ui;

import app.graphics.layer.PaintBrush;

import drawscope.ContentScope;
import drawscope.DrawFunctions;
import drawscope.DrawingContext;
import drawscope.StrokeStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Draws the content, then a rounded rectangle with the brush: filled, clipped
 * to the inset area when the width is below the threshold, or stroked.
 */
public final class BorderDrawer implements Function1 {
    // State variables
    public final boolean filled;
    public final PaintBrush brush;
    public final long size;
    public final float threshold;
    public final float inset;
    public final long cornerOffset;
    public final long cornerSize;
    public final StrokeStyle style;

    public BorderDrawer(boolean filled, PaintBrush brush, long size,
                        float threshold, float inset, long cornerOffset, long cornerSize, StrokeStyle style) {
        this.filled = filled;
        this.brush = brush;
        this.size = size;
        this.threshold = threshold;
        this.inset = inset;
        this.cornerOffset = cornerOffset;
        this.cornerSize = cornerSize;
        this.style = style;
    }

    @Override
    public final Object invoke(Object p1) {
        ContentScope scope = (ContentScope) p1;
        scope.drawContent();
        boolean isFilled = filled;
        PaintBrush paintBrush = brush;
        long radius = size;
        if (isFilled) {
            DrawFunctions.drawRoundRect(scope, paintBrush, 0L, 0L, radius, 0.0f, null, null, 0, 246);
        } else {
            // The size packs two floats in one long, and the upper 32 bits hold the width, so
            // shifting right by 32 and reinterpreting the bits recovers it.
            float width = Float.intBitsToFloat((int) (radius >> 32));
            float minWidth = threshold;
            if (width < minWidth) {
                // Right and bottom come from the scope's own packed size, with the high half
                // giving the width and the low half taken through the 0xFFFFFFFF mask, each minus
                // the inset. Example: a 100 by 40 scope with inset 2 clips to (2, 2, 98, 38).
                float right = Float.intBitsToFloat((int) (scope.getSize() >> 32)) - inset;
                float bottom = Float.intBitsToFloat((int) (scope.getSize() & 4294967295L)) - inset;
                DrawingContext drawingContext = scope.getDrawingContext();
                // The size is saved alongside the canvas state so the finally block can restore
                // both, even if drawing throws.
                long previousSize = drawingContext.getSize();
                drawingContext.getCanvas().save();
                try {
                    drawingContext.transform.clipRect(inset, inset, right, bottom, 0);
                    DrawFunctions.drawRoundRect(scope, paintBrush, 0L, 0L, radius, 0.0f, null, null, 0, 246);
                } finally {
                    ApiHelper.resetCanvas(drawingContext, previousSize);
                }
            } else {
                // Here the width is at least the threshold, so the size is shrunk by the threshold
                // before the stroked draw.
                long shrunkRadius = OffsetModifier.shrink(radius, minWidth);
                DrawFunctions.drawRoundRect(scope, paintBrush, cornerOffset, cornerSize, shrunkRadius, 0.0f, style, null, 0, 208);
            }
        }
        return Unit.INSTANCE;
    }
}
