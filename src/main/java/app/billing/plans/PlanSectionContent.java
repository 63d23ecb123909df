package app.billing.plans;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

/**
 * The constructor order (flags, maxTags, state, showHeader) differs from the field order.
 * PlanFooter receives showHeader last, after the composer.
 */
public final class PlanSectionContent implements en.n_2 {
    public final boolean $showHeader;
    public final g2.h_2 $state;
    public final int $changedFlags;
    public final int $maxTags;

    public PlanSectionContent(int changedFlags, int maxTags, g2.h_2 state, boolean showHeader) {
        this.$showHeader = showHeader;
        this.$state = state;
        this.$changedFlags = changedFlags;
        this.$maxTags = maxTags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        p1.o_2 composer = (p1.o_2) composerArg;
        ((Number) changed).getClass();
        PlanFooterKt.PlanFooter(g3_2.a(this.$changedFlags | 1), this.$maxTags, this.$state, composer, this.$showHeader);
        return Unit.INSTANCE;
    }
}
