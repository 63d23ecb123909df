/*
 * Lets one history item be composed again from a Composer alone, keeping its item data, its
 * Function1 callback and its Modifier as final fields.
 */
package app.feed.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Re-invokes RefillHistoryScreen.refillHistoryItem with the captured arguments. The constructor's
 * int is not stored, and invoke always forwards RecomposeScopeImplKt.updateChangedFlags(1).
 */
public final class HistorySkeletonLambda implements Function2 {
    public final RefillHistoryItemUi $pageState;
    public final Function1 $onPageChange;
    public final Modifier $modifier;

    /**
     * The constructor order is item, callback, modifier, int, and invoke passes the first three on
     * in that same order.
     */
    public HistorySkeletonLambda(RefillHistoryItemUi pageState, Function1 onPageChange, Modifier modifier, int i) {
        this.$pageState = pageState;
        this.$onPageChange = onPageChange;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        RefillHistoryScreen.refillHistoryItem(
                this.$pageState,
                this.$onPageChange,
                this.$modifier,
                (Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
