/*
 * Binds a selection consumer to one IdNameData item; each run passes that same item to onSelect,
 * drops the consumer's result and returns Unit.
 */
package app.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.structures.IdNameData;

public final class SelectItemAction implements Function0 {
    public final Function1 onSelect;
    public final IdNameData item;

    public SelectItemAction(Function1 onSelect, IdNameData item) {
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.item);
        return Unit.INSTANCE;
    }
}
