/*
 * Draws a circular progress indicator. An arc's sweep follows an animated fraction, and a track
 * arc covers the rest of the circle with a gap at each end. The drawing scope arrives as the
 * single invoke argument. The gap angle comes from the stroke width, the optional segment gap and
 * the scope's width. Both arcs are drawn on a rotated canvas that is restored afterwards. The
 * segments field is only tested for being nonzero, which decides whether the gap is added.
 */
package app.ui.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import runtime.ValueHolder;

import app.ui.ApiHelper;

import drawing.ArcScope;
import drawing.ArcStyle;
import drawing.CanvasState;

import motion.LoopTransition.AnimatedFloat;

public final class ArcDrawer implements Function1 {

    public final ValueHolder sweep;
    public final int segments;
    public final float strokeWidth;
    public final float gap;
    public final ValueHolder startOffset;
    public final ValueHolder endOffset;
    public final long trackColor;
    public final ArcStyle style;
    public final long color;

    public ArcDrawer(AnimatedFloat sweep, int segments, float strokeWidth, float gap, AnimatedFloat startOffset, AnimatedFloat endOffset, long trackColor, ArcStyle style, long color) {
        this.sweep = sweep;
        this.segments = segments;
        this.strokeWidth = strokeWidth;
        this.gap = gap;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.trackColor = trackColor;
        this.style = style;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj) {
        final long track;
        final ArcStyle arcStyle;
        final long indicator;
        float floatValue;
        long center;
        CanvasState.ArcSession session;
        long savedSize;
        ArcScope drawScope;

        track = trackColor;
        arcStyle = style;
        indicator = color;
        drawScope = (ArcScope) obj;

        // The animated fraction is scaled to degrees, so 0.25 becomes 90.
        floatValue = ((Number) sweep.getValue()).floatValue() * 360.0f;

        float arcLength;

        // If segments exist AND width >= height
        if (segments != 0 && !(Float.intBitsToFloat((int)(drawScope.size() & 4294967295L)) > Float.intBitsToFloat((int)(drawScope.size() >> 32)))) {
            // Dividing by the toDp width times pi turns a length into a fraction of the
            // circumference. For example, a stroke of 4 plus a gap of 2 over a width of 100 gives
            // about 0.019, which is about 6.9 degrees once scaled below.
            arcLength = (strokeWidth + gap) / (float) (drawScope.toDp(Float.intBitsToFloat((int)(drawScope.size() >> 32))) * 3.141592653589793);
        } else {
            arcLength = strokeWidth / (float) (drawScope.toDp(Float.intBitsToFloat((int)(drawScope.size() >> 32))) * 3.141592653589793);
        }

        float angle = arcLength * 360.0f;

        float baseAngle = ((Number) startOffset.getValue()).floatValue();
        // The rotation applied to both arcs is the sum of the two animated offsets.
        float totalAngle = baseAngle + ((Number) endOffset.getValue()).floatValue();

        center = drawScope.center();
        session = drawScope.session();
        savedSize = session.size();
        // The canvas is saved before rotating so the finally block can undo the rotation even if a
        // draw throws. This keeps later drawing on the same canvas unrotated.
        session.canvas().save();

        try {
            session.transform.rotate(center, totalAngle);

            float startAngle;
            float sweepAngle;

            // The track starts one gap past the indicator's end and stops one gap before zero.
            // With a sweep of 90 and a gap of 6.9, it starts at 96.9 and sweeps 256.2. A zero
            // sweep makes the min zero, so the track becomes a full circle.
            startAngle = Math.min(floatValue, angle) + floatValue;
            sweepAngle = 360.0f - floatValue - 2.0f * Math.min(floatValue, angle);
            ArcHelpers.drawArc(drawScope, startAngle, sweepAngle, track, arcStyle);

            // The indicator always starts at the rotated zero angle and is drawn after the track.
            ArcHelpers.drawArc(drawScope, 0.0f, floatValue, indicator, arcStyle);

        } finally {
            ApiHelper.resetCanvas(session, savedSize);
        }

        return Unit.INSTANCE;
    }
}
