/*
 * Replays one BillSummary call: the constructor keeps three ints, and each invoke hands them, with
 * the Composer passed as the first argument, to BillSummaryKt.BillSummary and returns Unit.
 */
package profile.day.configuration;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BillSummaryAction implements Function2 {

    /**
     * Set once at construction and never changed; they reach BillSummary by position, so their
     * order here must match BillSummary's parameter order.
     */
    public final int scrollPosition;
    public final int itemCount;
    public final int selectedIndex;

    public BillSummaryAction(int scrollPosition, int itemCount, int selectedIndex, int unused) {
        this.scrollPosition = scrollPosition;
        this.itemCount = itemCount;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // changed must be a non-null Integer, but its value is ignored; BillSummary always gets 1.
        BillSummaryKt.BillSummary(scrollPosition, itemCount, selectedIndex, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
