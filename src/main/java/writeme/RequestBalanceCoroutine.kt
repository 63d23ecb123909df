/*
 * Fetches the balance from the repository and stores it in view model state through ChangeBalance;
 * on a TaborErrorException nothing changes and no error is shown.
 */
package writeme

import ru.dalmenix.search2.TaborErrorException
import writememodel.ServiceWriteMeState

class RequestBalanceCoroutine(
    private val viewModel: ServiceWriteMeViewModel,
) {
    suspend fun requestBalance() {
        try {
            val balance = viewModel.servicesRepository3.fetchBalance()
            viewModel.makeChange(ServiceWriteMeState.ServiceWriteMeChange.ChangeBalance(balance))
        } catch (e: TaborErrorException) { }
    }
}
