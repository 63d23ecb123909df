/*
 * Restores the VIP subscription on the server from the active cloud payment subscription and
 * applies any subscription data that comes back.
 */
package ru.dalmenix.search2.repositories

import links.requestSuspend
import ru.dalmenix.search2.client.commands.RestoreQuasaViaSubscriptionCommand

internal suspend fun CloudsBillingRepository.restoreVipSubscription(): Boolean {
    val subscriptionData = requestCloudPaymentSubscriptions()
    // With no active subscription id there is nothing to restore, and the function returns true.
    val subscriptionName = subscriptionData.vip.activeSubscriptionId ?: return true
    val command = RestoreQuasaViaSubscriptionCommand(subscriptionName)
    client.requestSuspend(this, command)
    command.activeSubscriptionData?.let { updateVipSubscription(it) }
    return command.isRestored
}
