/*
 * Captures two floats and a Modifier, and on each invoke calls LayoutSectionsKt.SpacedSection
 * again with them, the supplied Composer and fixed change flags.
 */
package app.feed.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class HistoryHeaderLambda implements Function2 {
    public final float $horizontal;
    public final float $vertical;
    public final Modifier $modifier;

    /**
     * The parameter order is horizontal, vertical, int, modifier. The int is not stored, and
     * invoke always forwards RecomposeScopeImplKt.updateChangedFlags(1).
     */
    public HistoryHeaderLambda(float horizontal, float vertical, int i, Modifier modifier) {
        this.$horizontal = horizontal;
        this.$vertical = vertical;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The floats go in stored order, horizontal then vertical, so swapping them in the
        // constructor call would silently swap them here.
        LayoutSectionsKt.SpacedSection(
                this.$horizontal,
                this.$vertical,
                this.$modifier,
                (Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
