/*
 * Wraps one AnimatedContentItems.AnimatedContentItem call as a two-argument function: the
 * constructor captures the target, modifier, result callback, content lambda and two ints, and
 * invoke replays the call with the Composer from its first argument. The second argument is
 * ignored; the changed mask is the stored flags with bit 0 set, so flags 6 become 7 before
 * updateChangedFlags.
 */
package app.flow2;

import app.search.ui.ComposableLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ui.Modifier2;

public final class ActionBinder implements Function2 {

    public final Object target;

    public final Modifier2 state;

    public final Function1 onResult;
    public final ComposableLambda scope;

    public final int flags;

    public final int mode;

    public ActionBinder(Object target, Modifier2 state, Function1 onResult, ComposableLambda scope, int flags, int mode) {
        this.target = target;
        this.state = state;
        this.onResult = onResult;
        this.scope = scope;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        AnimatedContentItems.AnimatedContentItem(this.target, this.state, this.onResult, this.scope, composer, changed, this.mode);
        return Unit.INSTANCE;
    }
}
