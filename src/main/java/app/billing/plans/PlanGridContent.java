package app.billing.plans;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

/**
 * Replays one PlanGrid call. In that call the composer and the adjusted flags come before
 * maxInitialCount, not after state.
 */
public final class PlanGridContent implements en.n_2 {
    public final List $plans;
    public final boolean $showTitle;
    public final g2.h_2 $state;
    public final boolean $showFooter;
    public final int $changedFlags;
    public final int $maxInitialCount;
    public final Function1 $onTitleClick;
    public final Function1 $onFooterClick;

    public PlanGridContent(List plans, boolean showTitle, Function1 onTitleClick, boolean showFooter, Function1 onFooterClick, g2.h_2 state, int changedFlags, int maxInitialCount) {
        this.$plans = plans;
        this.$showTitle = showTitle;
        this.$onTitleClick = onTitleClick;
        this.$showFooter = showFooter;
        this.$onFooterClick = onFooterClick;
        this.$state = state;
        this.$changedFlags = changedFlags;
        this.$maxInitialCount = maxInitialCount;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        p1.o_2 composer = (p1.o_2) composerArg;
        ((Number) changed).getClass();
        // The flags always have bit 0 set before g3_2.a.
        PlanSelectionKt.PlanGrid(this.$plans, this.$showTitle, this.$onTitleClick, this.$showFooter, this.$onFooterClick, this.$state, composer, g3_2.a(this.$changedFlags | 1), this.$maxInitialCount);
        return Unit.INSTANCE;
    }
}
