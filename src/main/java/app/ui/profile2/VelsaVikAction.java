/*
 * Takes a Composer and an Integer and renders one of two screens, chosen by which constructor
 * built it. The first constructor sets kind 0 and holds a tab, a price option and a list. The
 * second sets kind 1 and holds a search state and two extra Function0 callbacks. Fields first,
 * second and third therefore change type with kind, and invoke casts them back.
 */
package app.ui.profile2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel;

import search.SearchByIdState;

import searchbyid.SearchByIdScreenKt;

public final class VelsaVikAction implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function0 $onClose;
    public final Function1 $onEvent;

    public VelsaVikAction(VelsaVikTab velsaVikTab, VelsaVikViewModel.PriceOption priceOption, List list, Function0 function0, Function1 function1, int i) {
        // The trailing int of each constructor is ignored; kind is fixed by which constructor is
        // used.
        this.kind = 0;
        this.first = velsaVikTab;
        this.second = priceOption;
        this.third = list;
        this.$onClose = function0;
        this.$onEvent = function1;
    }

    public VelsaVikAction(SearchByIdState searchByIdState, Function0 function0, Function1 function1, Function0 function02, Function0 function03, int i) {
        this.kind = 1;
        this.first = searchByIdState;
        this.$onClose = function0;
        this.$onEvent = function1;
        // For kind 1, second and third hold the two extra Function0s, passed to SearchByIdScreen
        // in this order.
        this.second = function02;
        this.third = function03;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                // The flags are the fixed 3073, not the caller's, so every call passes the same
                // value.
                CallsRepository.show((VelsaVikTab) this.first, (VelsaVikViewModel.PriceOption) this.second, (List) this.third, this.$onClose, this.$onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(3073));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                // Kind 1 always passes a fixed flag value of 1.
                SearchByIdScreenKt.SearchByIdScreen((SearchByIdState) this.first, this.$onClose, this.$onEvent, (Function0) this.second, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
