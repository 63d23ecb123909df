/*
 * Captures the arguments of SearchArrowCardKt.ArrowCard, including two int flag words, and replays
 * the call with the composer passed to invoke, returning Unit.
 */
package app.search;

import app.layout.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ComposableBox implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 onClick;
    public final long duration;
    public final u2_2 colors;
    public final boolean enabled;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl shape;
    /**
     * Changed bits from the original call; invoke ORs in 1 before updateChangedFlags, so 6 becomes
     * 7 and 7 stays 7.
     */
    public final int changed;
    /**
     * Passed to ArrowCard as is, without going through updateChangedFlags, unlike changed.
     */
    public final int changedMask;

    public ComposableBox(androidx.compose.ui.Modifier modifier, Function0 onClick, long duration, u2_2 colors, boolean enabled,
                  androidx.compose.runtime.internal.ComposableLambdaImpl shape, int changed, int changedMask) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.duration = duration;
        this.colors = colors;
        this.enabled = enabled;
        this.shape = shape;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;

        // p2 is cast to int, but the flags come only from the stored fields, so repeated
        // invocations with different p2 give ArrowCard identical flags.
        SearchArrowCardKt.ArrowCard(this.modifier, this.onClick, this.duration, this.colors, this.enabled, this.shape,
                composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedMask);

        return Unit.INSTANCE;
    }
}
