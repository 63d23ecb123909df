/*
 * Wraps one call to TabRow.drawTabRow in a two-argument function that takes a Composer and an
 * Integer, replaying the item list, index, enabled state, callback and the two captured ints.
 */
package app.tabs;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Lambda for content invoker.
 */
public final class ListContentInvoker implements Function2 {
    public final List items;
    public final int index;
    public final boolean enabled;
    public final Function1 onSelect;
    public final int flags;
    public final int extra;

    /**
     * Constructor of the lambda.
     */
    public ListContentInvoker(List items,
                              int index,
                              boolean enabled,
                              Function1 onSelect,
                              int flags,
                              int extra) {
        this.items = items;
        this.index = index;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public Object invoke(Object composer, Object int1) {
        ((Number) int1).intValue();
        // flags goes through updateChangedFlags with its lowest bit set, so 0 becomes 1, while
        // extra is passed after it unchanged.
        TabRow.drawTabRow(items, index, enabled, onSelect, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(flags | 1), extra);
        return Unit.INSTANCE;
    }
}
