/*
 * Captures the arguments of a CounterBadge call and repeats that call when invoked with a
 * composer, returning Unit.
 */
package app.compose.components;

import en.n_2;

import g2.h_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class ParamLambda implements n_2 {
    public final long $durationMs;
    public final int $layoutId;
    public final int $modifier;
    public final long $delayMs;
    public final h_2 $spec;

    public ParamLambda(int layoutId, long durationMs, long delayMs, h_2 spec, int changed, int modifier) {
        this.$layoutId = layoutId;
        this.$durationMs = durationMs;
        this.$delayMs = delayMs;
        this.$spec = spec;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        // The flags value is unboxed but ignored, so it must be a non-null Integer. The composer
        // is inserted between spec and modifier, and the flags int passed is g3_2.a(1),
        // independent of any captured value.
        o_2 composer = (o_2) composerValue;
        ((Integer) flagsValue).intValue();
        int updateChangedFlags = g3_2.a(1);
        final int modifier = this.$modifier;
        final long durationMs = this.$durationMs;
        final long delayMs = this.$delayMs;
        final h_2 spec = this.$spec;
        CounterBadgeKt.CounterBadge(this.$layoutId, durationMs, delayMs, spec, composer, updateChangedFlags, modifier);
        return Unit.INSTANCE;
    }
}
