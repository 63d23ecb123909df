/*
 * With $arity 0 it returns whatever c_2.i gives for Boolean.FALSE; any other value reads the
 * behavior-tracker composition local and returns null.
 */
package app.fenbefen;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.s4_2;

import app.behavior.ComposeBehaviorTrackingKt;

import cj.c_2;

public final class FalseFlagFunction implements Function0 {
    public final int $arity;

    public FalseFlagFunction(int i) {
        this.$arity = i;
    }

    @Override
    public final Object invoke() {
        if (this.$arity != 0) {
            s4_2 compositionLocal = ComposeBehaviorTrackingKt.LocalBehaviorTracker;
            return null;
        }
        return c_2.i(Boolean.FALSE);
    }
}
