/*
 * Takes a Composer and an Integer and renders through CallsRepository.show with the captured tab,
 * price option, list and both callbacks.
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

/**
 * Makes the same call as kind 0 of VelsaVikAction. The last constructor argument is ignored.
 */
public final class VelsaVikDialogAction implements Function2 {
    public final List $ages;
    public final Function0 $onClose;
    public final Function1 $onEvent;
    public final VelsaVikViewModel.PriceOption $priceOption;
    public final VelsaVikTab $viewModel;

    /**
     * The arguments are stored as given, with nothing copied or checked.
     */
    public VelsaVikDialogAction(VelsaVikTab velsaVikTab, VelsaVikViewModel.PriceOption priceOption2, List list, Function0 function0, Function1 function1, int i) {
        this.$viewModel = velsaVikTab;
        this.$priceOption = priceOption2;
        this.$ages = list;
        this.$onClose = function0;
        this.$onEvent = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed flags are always the fixed 3073, whatever the caller passed as its Integer.
        CallsRepository.show(this.$viewModel, this.$priceOption, this.$ages, this.$onClose, this.$onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(3073));
        return Unit.INSTANCE;
    }
}
