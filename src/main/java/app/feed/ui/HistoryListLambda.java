/*
 * Keeps a full argument set for the history screen so it can be composed again from a Composer
 * alone. The fields are final, so composing with different items, flags or callbacks needs a new
 * instance.
 */
package app.feed.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import java.util.List;

import k0.m0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Re-invokes RefillHistoryScreenKt.RefillHistoryScreen with the eight captured values in
 * constructor order. The trailing int is not stored, and invoke always forwards RecomposeScopeImplKt.updateChangedFlags(1) whatever
 * was passed.
 */
public final class HistoryListLambda implements Function2 {
    /**
     * Handed on as the same reference on every invoke.
     */
    public final List $items;
    public final boolean $isLoading;
    public final boolean $isEmpty;
    public final Function1 $onItemClick;
    public final Function1 $onItemLongClick;
    public final Function1 $onItemSelect;
    public final Modifier $modifier;
    public final m0_2 $listState;

    /**
     * The argument order matches the order of the call in invoke, except that the final int is
     * dropped.
     */
    public HistoryListLambda(List items, boolean isLoading, boolean isEmpty, Function1 onItemClick, Function1 onItemLongClick, Function1 onItemSelect, Modifier modifier, m0_2 listState, int i) {
        this.$items = items;
        this.$isLoading = isLoading;
        this.$isEmpty = isEmpty;
        this.$onItemClick = onItemClick;
        this.$onItemLongClick = onItemLongClick;
        this.$onItemSelect = onItemSelect;
        this.$modifier = modifier;
        this.$listState = listState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The first invoke argument must be a Composer, or the cast throws ClassCastException.
        RefillHistoryScreenKt.RefillHistoryScreen(
                this.$items,
                this.$isLoading,
                this.$isEmpty,
                this.$onItemClick,
                this.$onItemLongClick,
                this.$onItemSelect,
                this.$modifier,
                this.$listState,
                (Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
