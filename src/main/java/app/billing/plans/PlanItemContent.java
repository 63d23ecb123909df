package app.billing.plans;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.common.PlanData;
public final class PlanItemContent implements en.n_2 {
    public final PlanData $planData;
    public final float $scale;
    public final boolean $isActive;
    public final boolean $isSelected;
    public final Function1 $onSelect;
    public final g2.h_2 $state;

    /**
     * changedFlags is accepted but never stored. The call below always passes g3_2.a(1), whatever
     * flags the caller had.
     */
    public PlanItemContent(PlanData planData, float scale, boolean isActive, boolean isSelected, Function1 onSelect, g2.h_2 state, int changedFlags) {
        this.$planData = planData;
        this.$scale = scale;
        this.$isActive = isActive;
        this.$isSelected = isSelected;
        this.$onSelect = onSelect;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        p1.o_2 composer = (p1.o_2) composerArg;
        ((Number) changed).getClass();
        PlanCardKt.PlanCard(this.$planData, this.$scale, this.$isActive, this.$isSelected, this.$onSelect, this.$state, composer, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
