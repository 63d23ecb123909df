/*
 * Redraws one plan card through PlanCards.drawPlanCard: the constructor captures plan data, a
 * details flag, an action callback, a Modifier and the caller's flags, and each invoke forwards
 * them with its composer.
 */
package app.billing.plans;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.common.PlanData;
public final class PlanPanelContent implements kotlin.jvm.functions.Function2 {
    public final PlanData $planData;
    public final androidx.compose.ui.Modifier $state;
    public final boolean $showDetails;
    public final int $changedFlags;
    public final Function0 $onAction;

    public PlanPanelContent(PlanData planData, boolean showDetails, Function0 onAction, androidx.compose.ui.Modifier state, int changedFlags) {
        this.$planData = planData;
        this.$showDetails = showDetails;
        this.$onAction = onAction;
        this.$state = state;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changed).getClass();
        // The stored flags get their lowest bit set before updateChangedFlags, so 2 becomes 3 and
        // 3 stays 3.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
        PlanData planData = this.$planData;
        boolean showDetails = this.$showDetails;
        Function0 onAction = this.$onAction;
        androidx.compose.ui.Modifier state = this.$state;
        // Argument order is the constructor's, with the composer inserted before the flags.
        PlanCards.drawPlanCard(planData, showDetails, onAction, state, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
