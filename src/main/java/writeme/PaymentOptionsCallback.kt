/*
 * Passes prices loaded by PaidServicesManager into the screen's view model as a PricesLoaded
 * event.
 */
package writeme

import account.PaidServicesManager
import ru.dalmenix.search2.data.PricesData
import writememodel.ServiceWriteMeState

class PaymentOptionsCallback(
    val viewModel: PaymentScreen,
) : PaidServicesManager.PricesCallback {
    override fun onPricesLoaded(data: PricesData) {
        viewModel.viewModel.dispatch(ServiceWriteMeState.ServiceWriteMeEvent.PricesLoaded(data))
    }
}
