/*
 * Replays AnimatedContentItems.AnimatedToggle with the enabled flag, modifier and content lambda
 * captured at construction, taking the Composer from invoke's first argument.
 */
package app.flow2;

import app.search.ui.ComposableLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ui.Modifier2;

public final class BooleanBinder implements Function2 {

    public final boolean enabled;

    public final Modifier2 state;

    public final ComposableLambda scope;

    public BooleanBinder(boolean enabled, Modifier2 state, ComposableLambda scope, int flags) {
        this.enabled = enabled;
        this.state = state;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The changed mask is the constant 385 run through updateChangedFlags, so neither the
        // constructor's flags argument nor invoke's second argument affects it.
        int changed = RecomposeScopeImplKt.updateChangedFlags(385);
        AnimatedContentItems.AnimatedToggle(this.enabled, this.state, this.scope, composer, changed);
        return Unit.INSTANCE;
    }
}
