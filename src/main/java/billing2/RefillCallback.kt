/*
 * Reports the outcome of a refill request to RefillViewModel. Both paths clear sending and log to
 * analytics under the stored source; a failure posts the error to errorEvent, and a success posts
 * null to pendingEvent.
 */
package billing2

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.utils.RefillAnalytics

class RefillCallback(
        val viewModel: RefillViewModel,
        private val source: String?
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        RefillAnalytics.rejected(source = source, error = error)
        viewModel.sending.value = false
        viewModel.errorEvent.postValue(error)
    }

    override fun onSuccess() {
        viewModel.sending.value = false
        RefillAnalytics.accepted(source)
        viewModel.pendingEvent.postValue(null)
    }
}
