/*
 * Replays composable.f with three stored arguments on the Composer it receives. The change value
 * goes through RecomposeScopeImplKt.updateChangedFlags and is then ORed with 1, so bit 0 is set on
 * every call, even when the stored changed is 0.
 */
package app.search.ui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class LambdaThreeArgs implements Function2
{public final ComposableLambdaImpl composable;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int changed;

    public LambdaThreeArgs(final ComposableLambdaImpl composable, final Object arg1, final Object arg2, final Object arg3, final int changed) {
        this.composable = composable;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        this.composable.f(this.arg1, this.arg2, this.arg3, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed) | 0x1);
        return Unit.INSTANCE;
    }
}
