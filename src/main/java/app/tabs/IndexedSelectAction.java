/*
 * Adapts a one-argument selection callback into a no-argument action by fixing the tab index at
 * construction.
 */
package app.tabs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Passes the tab index to the selection callback.
 */
public final class IndexedSelectAction implements Function0<Object> {
    public final Function1 onSelect;
    public final int index;

    public IndexedSelectAction(int index, Function1 onSelect) {
        this.onSelect = onSelect;
        this.index = index;
    }

    @Override
    public Object invoke() {
        // The int index is boxed when handed to the Function1, and the callback's own result is
        // dropped.
        onSelect.invoke(index);
        return Unit.INSTANCE;
    }
}
