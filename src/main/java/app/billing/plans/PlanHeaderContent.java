/*
 * Draws PlanFooterKt.PlanPriceLabel from a captured style and state. The constructor's third
 * argument is not stored, and each invoke passes the fixed g3_2.a(49) as the last argument
 * whatever the changed value is.
 */
package app.billing.plans;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

import s3.c3_2;

public final class PlanHeaderContent implements en.n_2 {
    public final c3_2 $style;
    public final g2.h_2 $state;

    public PlanHeaderContent(c3_2 style, g2.h_2 state, int changedFlags) {
        this.$style = style;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        p1.o_2 composer = (p1.o_2) composerArg;
        ((Number) changed).getClass();
        c3_2 style = this.$style;
        g2.h_2 state = this.$state;
        PlanFooterKt.PlanPriceLabel(style, state, composer, g3_2.a(49));
        return Unit.INSTANCE;
    }
}
