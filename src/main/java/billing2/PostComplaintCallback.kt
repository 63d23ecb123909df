/*
 * Turns one command's result into view-model updates: both paths clear loading first, then success
 * posts a null event and failure posts the error parsed by that same command.
 */
package billing2

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.PostBillingMobileComplaintCommand

class PostComplaintCallback(val viewModel: BillingMobileComplaintViewModel, val command: PostBillingMobileComplaintCommand) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        viewModel.loading.value = false
        viewModel.success.value = null
    }

    override fun onFailure(error: TaborError) {
        viewModel.loading.value = false
        viewModel.error.value = command.parseError(error)
    }
}
