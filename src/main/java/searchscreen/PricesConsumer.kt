/*
 * Adapts the paid-services prices callback so each delivered price list is dispatched to the view
 * model as PricesLoaded.
 */
package searchscreen

import account.PaidServicesManager
import service.invisible.ui.ServiceInvisibleStateUi.ServiceInvisibleAction

internal fun ServiceInvisibleFragment.PricesConsumer() = PaidServicesManager.PricesCallback { prices ->
    viewModel.dispatch(ServiceInvisibleAction.PricesLoaded(prices!!))
}
