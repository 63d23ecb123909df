/*
 * Subscribes to a VIP tariff. If the current subscription is active and has an end date, it first
 * tries a restore on config.dispatcher and returns success when that works. Otherwise it posts the
 * subscription command and maps the command's outcome into CloudsResultData.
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

suspend fun CloudsBillingRepository.subscribeVipBody(
    scope: CoroutineScope,
    tariffId: String,
    token: String,
    cardData: PaymentCardData?
): CloudsResultData {
    val simpleData = getSubscriptionState().info
    // Both conditions are needed; an active state without an endDate goes straight to a new
    // purchase.
    if (simpleData.isActive && simpleData.endDate != null) {
        val restored = withContext(config.dispatcher) {
            restoreVipSubscription()
        }
        if (restored) {
            return CloudsResultData(true, null, null)
        }
    }
    val command = PostQuasaViaSubscriptionCommand(tariffId, token, cardData)
    try {
        client.requestSuspend(this, command)
    } catch (e: TaborErrorException) {
        // Cancel the pending subscription on server error 106
        if (e.error?.hasError(106) == true) {
            // The cancel request runs with scope as its owner, and the original exception is
            // rethrown afterwards, so callers still see the failure.
            client.requestSuspend(
                scope,
                DeleteQuasaViaSubscriptionCommand(token)
            )
        }
        throw e
    }
    // The fields are read from the command after requestSuspend returns, including any 3DS
    // redirect data.
    return CloudsResultData(
        success = command.success,
        message = command.message,
        data = command.billing3DSRedirectData,
        errorType = command.errorType
    )
}
