/*
 * Replays ArcHelpers.render with the stored modifier, colors, width, line count and elevation when
 * invoked with a composer and an Integer.
 */
package app.ui.bottomsheet;

import kotlin.Unit;

import functions.BinaryFunction;

import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.ComposeContext;

import modifier.Modifier2;

public final class ComposeFrameWrapper implements BinaryFunction {

    public final Modifier2 modifier;
    public final long color;
    public final float width;
    public final long backgroundColor;
    public final int maxLines;
    public final float elevation;
    public final int changed;

    public ComposeFrameWrapper(Modifier2 modifier, long color, float width, long backgroundColor, int maxLines, float elevation, int mask, int changed) {
        this.modifier = modifier;
        this.color = color;
        this.width = width;
        this.backgroundColor = backgroundColor;
        this.maxLines = maxLines;
        this.elevation = elevation;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        final ComposeContext composer;

        // The second argument is cast only to check its type. ArcHelpers.render receives the
        // composer from the first argument plus the two flag values built below.
        composer = (ComposeContext) obj;
        ((Integer) obj1).getClass();

        // Fixed flag 1 goes through updateChangedFlags, while the captured changed value is
        // passed separately and unaltered.
        ArcHelpers.render(modifier, color, width, backgroundColor, maxLines, elevation, composer, RecomposeScopeImplKt.updateChangedFlags(1), changed);
        return Unit.INSTANCE;
    }
}
