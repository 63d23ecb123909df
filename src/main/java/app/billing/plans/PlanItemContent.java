/*
 * Redraws one plan card: the constructor captures the plan data, a float scale, active and
 * selected flags, a selection callback and a Modifier, and each invoke passes them unchanged to
 * PlanCardKt.PlanCard with the composer it was called with.
 */
package app.billing.plans;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.common.PlanData;
public final class PlanItemContent implements kotlin.jvm.functions.Function2 {
    public final PlanData $planData;
    public final float $scale;
    public final boolean $isActive;
    public final boolean $isSelected;
    public final Function1 $onSelect;
    public final androidx.compose.ui.Modifier $state;

    /**
     * changedFlags is accepted but never stored. The call below always passes RecomposeScopeImplKt.updateChangedFlags(1), whatever
     * flags the caller had.
     */
    public PlanItemContent(PlanData planData, float scale, boolean isActive, boolean isSelected, Function1 onSelect, androidx.compose.ui.Modifier state, int changedFlags) {
        this.$planData = planData;
        this.$scale = scale;
        this.$isActive = isActive;
        this.$isSelected = isSelected;
        this.$onSelect = onSelect;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // composerArg must be a Composer and changed a non-null Number, or the casts throw before
        // PlanCard is reached; changed has no other effect.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changed).getClass();
        // Arguments follow the constructor's order, with the composer inserted just before the
        // flags.
        PlanCardKt.PlanCard(this.$planData, this.$scale, this.$isActive, this.$isSelected, this.$onSelect, this.$state, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
