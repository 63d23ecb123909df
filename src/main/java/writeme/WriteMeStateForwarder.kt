/*
 * Forwards a chosen age-group option to the view model as an AgeGroupSelected event carrying its
 * age group.
 */
package writeme

import jw.ServiceWriteMeAgeGroupOptionUi
import writememodel.ServiceWriteMeState

class WriteMeStateForwarder(
    val viewModel: PaymentScreen,
) : (ServiceWriteMeAgeGroupOptionUi) -> Unit {
    override fun invoke(option: ServiceWriteMeAgeGroupOptionUi) {
        viewModel.viewModel.dispatch(ServiceWriteMeState.ServiceWriteMeEvent.AgeGroupSelected(option.ageGroup))
    }
}
