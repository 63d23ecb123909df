/*
 * Redraws the plan grid from values captured at construction: the list of plans, title and footer
 * flags with their click callbacks, a Modifier, the caller's changed flags and a maximum initial
 * count. Each invoke forwards them to PlanSelectionKt.PlanGrid with the composer it receives.
 */
package app.billing.plans;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PlanGridContent implements kotlin.jvm.functions.Function2 {
    public final List $plans;
    public final boolean $showTitle;
    public final androidx.compose.ui.Modifier $state;
    public final boolean $showFooter;
    /**
     * Kept so each redraw passes the caller's flags on instead of a fixed value.
     */
    public final int $changedFlags;
    public final int $maxInitialCount;
    public final Function1 $onTitleClick;
    public final Function1 $onFooterClick;

    public PlanGridContent(List plans, boolean showTitle, Function1 onTitleClick, boolean showFooter, Function1 onFooterClick, androidx.compose.ui.Modifier state, int changedFlags, int maxInitialCount) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changed).getClass();
        // Order matches the constructor, with the composer inserted before the flags and
        // maxInitialCount moved last; OR-ing with 1 sets the lowest bit before updateChangedFlags,
        // so stored flags 6 become 7 and 7 stays 7.
        PlanSelectionKt.PlanGrid(this.$plans, this.$showTitle, this.$onTitleClick, this.$showFooter, this.$onFooterClick, this.$state, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1), this.$maxInitialCount);
        return Unit.INSTANCE;
    }
}
