package app.feed.ui;

import en.n_2;

import g2.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

/**
 * Re-invokes RefillHistoryScreen.refillHistoryItem with the captured arguments. The constructor's
 * int is not stored, and invoke always forwards g3_2.a(1).
 */
public final class HistorySkeletonLambda implements n_2 {
    public final RefillHistoryItemUi $pageState;
    public final Function1 $onPageChange;
    public final h_2 $modifier;

    public HistorySkeletonLambda(RefillHistoryItemUi pageState, Function1 onPageChange, h_2 modifier, int i) {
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
                (o_2) obj,
                g3_2.a(1));
        return Unit.INSTANCE;
    }
}
