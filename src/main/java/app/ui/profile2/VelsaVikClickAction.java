/*
 * Click action that picks the event type from the ordinal of the AgeTab's tab and sends it with
 * the captured age group, then closes.
 */
package app.ui.profile2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.data.enums.AgeGroup;
import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel;

/**
 * $viewModel must be a VelsaVikTab.AgeTab. Any other VelsaVikTab fails the cast when the
 * action runs.
 */
public final class VelsaVikClickAction implements Function0 {
    public final AgeGroup $ageGroup;
    public final Function0 $onClose;
    public final Function1 $onEvent;
    public final VelsaVikTab $viewModel;

    public VelsaVikClickAction(VelsaVikTab velsaVikTab, Function1 function1, AgeGroup ageGroup, Function0 function0) {
        this.$viewModel = velsaVikTab;
        this.$onEvent = function1;
        this.$ageGroup = ageGroup;
        this.$onClose = function0;
    }

    @Override
    public final Object invoke() {
        // Ordinal 0 sends Event.First and ordinal 1 sends Event.Second. Any other ordinal throws
        // rm.m_2.
        int i = ((VelsaVikTab.AgeTab) this.$viewModel).tab.ordinal();
        if (i == 0) {
            this.$onEvent.invoke(new VelsaVikViewModel.Event.First(this.$ageGroup));
        } else if (i == 1) {
            this.$onEvent.invoke(new VelsaVikViewModel.Event.Second(this.$ageGroup));
        } else {
            throw new rm.m_2();
        }
        // onClose runs only after the event has been sent, so a throw above leaves the dialog
        // open.
        this.$onClose.invoke();
        return Unit.INSTANCE;
    }
}
