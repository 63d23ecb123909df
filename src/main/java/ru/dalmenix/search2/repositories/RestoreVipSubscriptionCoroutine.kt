package ru.dalmenix.search2.repositories

import extensions.awaitRequest
import ru.dalmenix.search2.client.commands.RestoreQuasaViaSubscriptionCommand

private class RestoreVipSubscriptionCoroutine(private val repository: CloudsBillingRepository) {
    suspend operator fun invoke(): Boolean {
        val subscriptionData = repository.loadSubscription()
        // Without a subscription name there is nothing to restore; true is returned with no
        // request.
        val subscriptionName = subscriptionData.subscription.name ?: return true
        val command = RestoreQuasaViaSubscriptionCommand(subscriptionName)
        repository.client.awaitRequest(repository, command)
        val result = command.activeSubscriptionData
        // Server data is applied even when isRestored is false.
        repository.applySubscription(result)
        return command.isRestored
    }
}
