package writeme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import jw.ServiceWriteMeCountryOptionUi;
import jw.ServiceWriteMeStateUi;
import kotlin.collections.CollectionsKt;

public final class OptionClickHandler implements Function1 {
    public final ServiceWriteMeStateUi $item;
    public final Function1 $onSelected;
    public final MutableState $selectedState$delegate;

    public OptionClickHandler(ServiceWriteMeStateUi serviceWriteMeStateUi, Function1 function1, MutableState mutableState) {
        this.$item = serviceWriteMeStateUi;
        this.$onSelected = function1;
        this.$selectedState$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = (Integer) obj;
        Boolean expanded = Boolean.FALSE;
        // The expanded flag is cleared for every index, even when no option is found.
        this.$selectedState$delegate.setValue(expanded);
        ServiceWriteMeCountryOptionUi option = CollectionsKt.getOrNull(this.$item.getCountryOptions(), index);
        // When the lookup gives null, the only effect is the cleared flag; $onSelected is not
        // called.
        if (option != null) {
            this.$onSelected.invoke(option);
        }
        return Unit.INSTANCE;
    }
}
