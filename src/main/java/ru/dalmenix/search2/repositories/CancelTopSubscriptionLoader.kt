/*
 * Cancels the current subscription by sending a delete command through the repository client. It
 * then stores the command's resulting active subscription and returns whether the deletion
 * happened.
 */
package ru.dalmenix.search2.repositories

import links.requestSuspend
import ru.dalmenix.search2.client.commands.DeleteQuasaViaSubscriptionCommand

class CancelTopSubscriptionLoader(private val repository: CloudsBillingRepository) {
    /** Returns true when there is no subscription to cancel. */
    suspend fun cancelTopSubscription(): Boolean {
        val cloudToken = repository.loadSubscriptionState().subscription.id ?: return true
        val command = DeleteQuasaViaSubscriptionCommand(cloudToken)
        repository.client.requestSuspend(repository, command)
        // This runs even when isDeleted comes back false.
        repository.updateActiveSubscription(command.activeSubscriptionData)
        return command.isDeleted
    }
}
