/*
 * Redraws a plan section from captured values: the plans, a header flag, a plan-click callback, a
 * Modifier, a compact flag and the caller's changed flags. Each invoke rebuilds the flags and
 * forwards the rest, in constructor order, to PlanSelectionKt.PlanSection with the composer it
 * receives.
 */
package app.billing.plans;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PlanListWithFlagsContent implements kotlin.jvm.functions.Function2 {
    public final List $plans;
    public final androidx.compose.ui.Modifier $state;
    public final boolean $showHeader;
    public final boolean $isCompact;
    /**
     * Kept so the caller's flags carry into each redraw instead of being replaced by a constant.
     */
    public final int $changedFlags;
    public final Function1 $onPlanClick;

    public PlanListWithFlagsContent(List plans, boolean showHeader, Function1 onPlanClick, androidx.compose.ui.Modifier state, boolean isCompact, int changedFlags) {
        this.$plans = plans;
        this.$showHeader = showHeader;
        this.$onPlanClick = onPlanClick;
        this.$state = state;
        this.$isCompact = isCompact;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changed).getClass();
        // Sets the lowest bit before updateChangedFlags: stored flags 0 become 1 and 4 become 5,
        // while flags whose lowest bit is already set are unchanged.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
        List plans = this.$plans;
        boolean showHeader = this.$showHeader;
        Function1 onPlanClick = this.$onPlanClick;
        androidx.compose.ui.Modifier state = this.$state;
        PlanSelectionKt.PlanSection(plans, showHeader, onPlanClick, state, this.$isCompact, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
