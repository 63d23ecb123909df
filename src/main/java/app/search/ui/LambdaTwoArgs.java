/*
 * Replays composable.h with two stored arguments on the given Composer. arg1 and arg2 are both
 * typed Object, so h receives them in the order they were captured, and bit 0 is ORed into the
 * updateChangedFlags result before the call.
 */
package app.search.ui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class LambdaTwoArgs implements Function2
{public final ComposableLambdaImpl composable;
    public final Object arg1;
    public final Object arg2;
    public final int changed;

    public LambdaTwoArgs(final ComposableLambdaImpl composable, final Object arg1, final Object arg2, final int changed) {
        this.composable = composable;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        this.composable.h(this.arg1, this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed) | 0x1);
        return Unit.INSTANCE;
    }
}
