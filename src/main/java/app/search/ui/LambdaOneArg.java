/*
 * Replays composable.j with its single stored argument on the given Composer. It passes
 * RecomposeScopeImplKt.updateChangedFlags(changed) with bit 0 ORed in afterwards, so a changed of
 * 2 always arrives with bit 0 set.
 */
package app.search.ui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class LambdaOneArg implements Function2
{public final ComposableLambdaImpl composable;
    public final Object arg1;
    public final int changed;

    public LambdaOneArg(final ComposableLambdaImpl composable, final Object arg1, final int changed) {
        this.composable = composable;
        this.arg1 = arg1;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        this.composable.j(this.arg1, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed) | 0x1);
        return Unit.INSTANCE;
    }
}
