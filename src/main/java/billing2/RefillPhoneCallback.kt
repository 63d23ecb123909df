/*
 * Handles the server reply to a refill phone status request built by RefillPhoneRequestTask. Both
 * outcomes hide progress only if that request showed it, and both end by calling onComplete. A
 * failure posts the error; a success stores first values, reports the outcome to RefillAnalytics
 * and fires the event that matches the status.
 */
package billing2

import app.search.focus.DelayedActionLambda
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.client.commands.refill.GetRefillPhoneCommand
import ru.dalmenix.client.commands.refill.GetRefillPhoneCommand.Status
import ru.dalmenix.search2.utils.RefillAnalytics

internal class RefillPhoneCallback(
    private val showProgress: Boolean,
    private val viewModel: RefillViewModel,
    private val command: GetRefillPhoneCommand,
    private val requestVersion: Int,
    private val accepted: Boolean,
    private val phone: String?,
    private val onComplete: DelayedActionLambda
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        if (showProgress) viewModel.loading.value = false
        viewModel.errorEvent.value = error
        onComplete()
    }

    override fun onSuccess() {
        if (showProgress) viewModel.loading.value = false
        // Only the first reply fills lastPhone and rate; later replies leave values that are
        // already set.
        if (viewModel.lastPhone.value == null) viewModel.lastPhone.value = command.lastPhone
        if (viewModel.rate.value == null) viewModel.rate.value = command.rate
        // Analytics hears of the outcome only if refillMobile has not raised version since the
        // request was sent and the attempt was accepted; Pending reports nothing.
        if (requestVersion == viewModel.version && accepted) when (command.status) {
            Status.Success -> RefillAnalytics.complete(phone, true)
            Status.Cancel, Status.Failure -> RefillAnalytics.complete(phone, false)
            else -> {}
        }
        // A missing status fires the same event as Cancel.
        if (command.status == null) viewModel.cancelEvent.value = null
        if (command.status == Status.Pending) viewModel.pendingEvent.value = null
        if (command.status == Status.Cancel) viewModel.cancelEvent.value = null
        if (command.status == Status.Failure) viewModel.failureEvent.value = null
        if (command.status == Status.Success) viewModel.successEvent.value = null
        onComplete()
    }
}
