/*
 * Forwards a chosen country option to the view model as a CountrySelected event carrying the
 * option's id.
 */
package writeme

import jw.ServiceWriteMeCountryOptionUi
import writememodel.ServiceWriteMeState

class WriteMeBalanceForwarder(
    val viewModel: PaymentScreen,
) : (ServiceWriteMeCountryOptionUi) -> Unit {
    override fun invoke(option: ServiceWriteMeCountryOptionUi) {
        viewModel.viewModel.dispatch(ServiceWriteMeState.ServiceWriteMeEvent.CountrySelected(option.id))
    }
}
