/*
 * Fetches the current subscriptions, sends a DeleteQuasaViaSubscriptionCommand for the active VIP
 * one, applies any returned subscription data through updateVipSubscription and returns the
 * command's isDeleted flag.
 */
package ru.dalmenix.search2.repositories

import links.requestSuspend
import ru.dalmenix.search2.client.commands.DeleteQuasaViaSubscriptionCommand

internal suspend fun CloudsBillingRepository.cancelVipSubscription(): Boolean {
    val subscriptionState = requestCloudPaymentSubscriptions()

    // Without an active subscription id it returns false and sends no request.
    val subscriptionId = subscriptionState.vip.activeSubscriptionId ?: return false
    val cmd = DeleteQuasaViaSubscriptionCommand(subscriptionId)

    client.requestSuspend(this, cmd)
    cmd.activeSubscriptionData?.let { updateVipSubscription(it) }

    return cmd.isDeleted
}
