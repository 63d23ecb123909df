/*
 * Tries to restore an active subscription before posting a new subscription payment. A restore
 * runs on the repository's io dispatcher only when the current state is active and has a
 * subscription id. If the restore is skipped or returns false, a PostQuasaViaSubscriptionCommand
 * is sent, and its success, message, 3DS redirect data and error type are returned. A successful
 * restore returns a successful result with a null message and null redirect data.
 */
package ru.dalmenix.search2.repositories

import links.requestSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.client.commands.DeleteQuasaViaSubscriptionCommand
import ru.dalmenix.search2.client.commands.PostQuasaViaSubscriptionCommand
import ru.dalmenix.search2.data.CloudsResultData
import ru.dalmenix.search2.common.PaymentCardData
import ru.dalmenix.search2.TaborErrorException

private suspend fun CoroutineScope.PaymentRepositoryTask2(repository: CloudsBillingRepository, planId: String?, subscriptionId: String?, card: PaymentCardData?): CloudsResultData {
    val state = repository.getSubscriptionState().info
    var success = false
    if (state.isActive && state.subscriptionId != null) {
        success = withContext(repository.dispatchers.io) { RestoreTopSubscriptionCoroutine(repository) }
    }
    if (!success) {
        val command = PostQuasaViaSubscriptionCommand(planId, subscriptionId, card)
        try {
            repository.client.requestSuspend(repository, command)
        } catch (e: TaborErrorException) {
            // Error 106: the subscription must be deleted before the error is passed on
            if (e.error?.hasError(106) == true) {
                repository.client.requestSuspend(this, DeleteQuasaViaSubscriptionCommand(subscriptionId))
            }
            // The caught exception is rethrown whether or not the delete ran. If the delete
            // request itself throws, its exception propagates instead.
            throw e
        }
        return CloudsResultData(command.success, command.message, command.billing3DSRedirectData, command.errorType)
    }
    return CloudsResultData(true, null, null)
}
