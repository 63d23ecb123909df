/*
 * Captures a spec and, when invoked with a composer, calls ErrorIcon with it and g3_2.a(1). It
 * ignores the flags value apart from unboxing it and returns Unit.
 */
package app.compose.components;

import en.n_2;

import g2.h_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class SpecLambda implements n_2 {
    public final h_2 $spec;

    public SpecLambda(h_2 spec, int changed) {
        this.$spec = spec;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        o_2 composer = (o_2) composerValue;
        ((Integer) flagsValue).intValue();
        final h_2 spec = this.$spec;
        ErrorIconKt.ErrorIcon(spec, composer, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
