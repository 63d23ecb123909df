/*
 * Calls onSelect with the c field of the stored item and returns Unit; ProfileMenuComposable
 * builds one for each overflow-menu entry.
 */
package app.expand;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectMenuItemAction implements Function0
{public final Function1 onSelect;
    public final rm.o_2 item;

    public SelectMenuItemAction(final Function1 onSelect, final rm.o_2 item) {
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.item.c);
        return Unit.INSTANCE;
    }
}
