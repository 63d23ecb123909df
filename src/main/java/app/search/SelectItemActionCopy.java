/*
 * Binds a selection consumer to one IdNameData item; each invoke hands that same stored item to
 * onSelect, ignores what it returns and yields Unit.
 */
package app.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.structures.IdNameData;

public final class SelectItemActionCopy implements Function0 {
    public final Function1 onSelect;
    public final IdNameData item;

    public SelectItemActionCopy(Function1 onSelect, IdNameData item) {
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.item);
        return Unit.INSTANCE;
    }
}
