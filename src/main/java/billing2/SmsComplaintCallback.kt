/*
 * Completes a complaint request. Both outcomes first set loadingState to false. Success then fires
 * completionEvent with null, and failure fires errorEvent with the error after it passes through
 * command.parseError.
 */
package billing2

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.PostBillingMobileSmsComplaintCommand

class SmsComplaintCallback(
    private val viewModel: BillingSmsComplaintViewModel,
    private val command: PostBillingMobileSmsComplaintCommand,
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        // Setting loading before the event means observers of loadingState see false before
        // observers of errorEvent react.
        viewModel.loadingState.value = false
        viewModel.errorEvent.value = command.parseError(error)
    }
    
    override fun onSuccess() {
        viewModel.loadingState.value = false
        viewModel.completionEvent.value = null
    }
}
