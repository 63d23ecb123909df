/*
 * Captures every argument of a ReactionBadge call and, when invoked with a composer and a flags
 * value, repeats that call with the same arguments and returns Unit.
 */
package app.compose.components;

import app.uistate.Reaction;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

import rm.o_2;

public final class FullLambda implements n_2 {
    public final boolean $checked;
    public final int $changed;
    public final boolean $enabled;
    public final boolean $expanded;
    public final float $maxWidth;
    public final float $minWidth;
    public final Function1 $onClick;
    public final o_2 $style;
    public final Reaction $state;

    public FullLambda(Reaction state, o_2 style, boolean enabled, boolean checked, boolean expanded, float minWidth, float maxWidth, Function1 onClick, int changed) {
        this.$state = state;
        this.$style = style;
        this.$enabled = enabled;
        this.$checked = checked;
        this.$expanded = expanded;
        this.$minWidth = minWidth;
        this.$maxWidth = maxWidth;
        this.$onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        p1.o_2 composer = (p1.o_2) composerValue;
        ((Integer) flagsValue).intValue();
        final Reaction state = this.$state;
        final o_2 style = this.$style;
        final boolean enabled = this.$enabled;
        final boolean checked = this.$checked;
        final boolean expanded = this.$expanded;
        final float minWidth = this.$minWidth;
        final float maxWidth = this.$maxWidth;
        final Function1 onClick = this.$onClick;
        ReactionBadgeKt.ReactionBadge(state, style, enabled, checked, expanded, minWidth, maxWidth, onClick, composer, g3_2.a(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
