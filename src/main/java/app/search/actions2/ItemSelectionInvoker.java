/*
 * Function0 that calls the stored Function1 with the stored option item and returns Unit.
 * ItemSelectionAction builds it, so the item is fixed when the invoker is created, not when it
 * runs.
 */
package app.search.actions2;

import jw.ServiceWriteMeAgeGroupOptionUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemSelectionInvoker
implements Function0 {
    public final Function1 onSelect;
    public final ServiceWriteMeAgeGroupOptionUi item;

    public ItemSelectionInvoker(Function1 onSelect, ServiceWriteMeAgeGroupOptionUi item) {
        super();
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.item);
        return Unit.INSTANCE;
    }
}
