/*
 * Replays BalanceFragment.render with the stored painter, modifier and color when invoked with a
 * composer. It uses the fixed flag 441 instead of any captured value.
 */
package app.ui.bottomsheet;

import kotlin.Unit;

import functions.BinaryFunction;

import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.ComposeContext;

import modifier.Modifier2;

import painter.IconPainter;

public final class ComposeLayoutWrapper implements BinaryFunction {

    public final IconPainter painter;
    public final Modifier2 modifier;
    public final long color;

    public ComposeLayoutWrapper(IconPainter painter, Modifier2 modifier, long color, int changed) {
        this.painter = painter;
        this.modifier = modifier;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        final ComposeContext composer;

        // Only the composer is used. The Integer is checked by the cast and then discarded.
        composer = (ComposeContext) obj;
        ((Integer) obj1).getClass();

        BalanceFragment.render(painter, modifier, color, composer, RecomposeScopeImplKt.updateChangedFlags(441));
        return Unit.INSTANCE;
    }
}
