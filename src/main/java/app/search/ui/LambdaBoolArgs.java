/*
 * Replays composable.b on the given Composer with the stored arguments, a Boolean in the second
 * position. Unlike the app.expand and app.friends2 wrappers, bit 0 is set after
 * RecomposeScopeImplKt.updateChangedFlags rather than before. A changed of 0x4 therefore goes into
 * updateChangedFlags as 0x4, and 1 is ORed into the result.
 */
package app.search.ui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class LambdaBoolArgs implements Function2
{public final ComposableLambdaImpl composable;
    public final Object arg1;
    public final Boolean flag;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final int changed;

    public LambdaBoolArgs(final ComposableLambdaImpl composable, final Object arg1, final Boolean flag, final Object arg2, final Object arg3, final Object arg4, final int changed) {
        this.composable = composable;
        this.arg1 = arg1;
        this.flag = flag;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        this.composable.b(this.arg1, this.flag, this.arg2, this.arg3, this.arg4, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed) | 0x1);
        return Unit.INSTANCE;
    }
}
