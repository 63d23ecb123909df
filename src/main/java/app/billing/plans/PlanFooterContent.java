/*
 * Stateless: each invoke checks that changed is a non-null Number and draws
 * PlanSelectionKt.EmptyPlansMessage, whose argument order puts the flags before the composer.
 */
package app.billing.plans;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PlanFooterContent implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changed).getClass();
        PlanSelectionKt.EmptyPlansMessage(RecomposeScopeImplKt.updateChangedFlags(1), composer);
        return Unit.INSTANCE;
    }
}
