/*
 * Function0 that reads the current ServiceWriteMeAgeGroupOptionUi from the MutableState. When one
 * is present, it passes onSelect an ItemSelectionInvoker that will later call onDismiss with that
 * same item. With a null state value nothing is called.
 */
package app.search.actions2;

import jw.ServiceWriteMeAgeGroupOptionUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class ItemSelectionAction implements Function0 {
    public final MutableState state;
    public final Function1 onSelect;
    public final Function1 onDismiss;

    public ItemSelectionAction(MutableState state, Function1 onSelect, Function1 onDismiss) {
        this.state = state;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        final ServiceWriteMeAgeGroupOptionUi item = (ServiceWriteMeAgeGroupOptionUi) state.getValue();
        if (item != null) {
            final ItemSelectionInvoker invoker = new ItemSelectionInvoker(onDismiss, item);
            onSelect.invoke(invoker);
        }
        return Unit.INSTANCE;
    }
}
