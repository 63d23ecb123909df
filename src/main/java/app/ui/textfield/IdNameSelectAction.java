/*
 * Zero-argument action that passes the captured IdNameData to the captured onSelect callback and
 * returns Unit. Each call repeats this with the same item.
 */
package app.ui.textfield;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.structures.IdNameData;

public final class IdNameSelectAction implements Function0 {
    public final Function1 onSelect;
    public final IdNameData idName;

    public IdNameSelectAction(Function1 onSelect, IdNameData idName) {
        this.onSelect = onSelect;
        this.idName = idName;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.idName);
        return Unit.INSTANCE;
    }
}
