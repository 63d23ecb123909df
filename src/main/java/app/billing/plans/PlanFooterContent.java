package app.billing.plans;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

/**
 * Captures nothing and always renders EmptyPlansMessage with flag 1.
 */
public final class PlanFooterContent implements en.n_2 {
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        p1.o_2 composer = (p1.o_2) composerArg;
        ((Number) changed).getClass();
        PlanSelectionKt.EmptyPlansMessage(g3_2.a(1), composer);
        return Unit.INSTANCE;
    }
}
