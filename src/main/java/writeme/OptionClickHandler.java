/*
 * Handles a tap on a country option by position. It clears the boolean held in selectedState,
 * looks the position up in item's country options and hands any match to onSelected.
 */
package writeme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import jw.ServiceWriteMeCountryOptionUi;
import jw.ServiceWriteMeStateUi;
import kotlin.collections.CollectionsKt;

public final class OptionClickHandler implements Function1 {
    public final ServiceWriteMeStateUi item;
    public final Function1 onSelected;
    public final MutableState selectedState;

    public OptionClickHandler(ServiceWriteMeStateUi item, Function1 onSelected, MutableState selectedState) {
        this.item = item;
        this.onSelected = onSelected;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object position) {
        // The argument must be a non-null Integer: null fails on unboxing and other types throw
        // ClassCastException. getOrNull gives null out of range, e.g. for index 3 or -1 with three
        // options.
        int index = (Integer) position;
        this.selectedState.setValue(Boolean.FALSE);
        ServiceWriteMeCountryOptionUi option = CollectionsKt.getOrNull(this.item.getCountryOptions(), index);
        // When the lookup gives null, the only effect is the cleared flag; onSelected is not
        // called.
        if (option != null) {
            this.onSelected.invoke(option);
        }
        return Unit.INSTANCE;
    }
}
