/*
 * Redraws the plan footer through PlanFooterKt.PlanFooter from captured flags, a tag limit, a
 * Modifier and a header flag.
 */
package app.billing.plans;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PlanSectionContent implements kotlin.jvm.functions.Function2 {
    public final boolean $showHeader;
    public final androidx.compose.ui.Modifier $state;
    public final int $changedFlags;
    public final int $maxTags;

    public PlanSectionContent(int changedFlags, int maxTags, androidx.compose.ui.Modifier state, boolean showHeader) {
        this.$showHeader = showHeader;
        this.$state = state;
        this.$changedFlags = changedFlags;
        this.$maxTags = maxTags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changed).getClass();
        // PlanFooter takes the flags first and the header flag last, after the composer; stored
        // flags 8 become 9 once the lowest bit is OR-ed in before updateChangedFlags.
        PlanFooterKt.PlanFooter(RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1), this.$maxTags, this.$state, composer, this.$showHeader);
        return Unit.INSTANCE;
    }
}
