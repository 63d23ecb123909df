/*
 * Starts a paid top subscription with card details and returns a result that may carry 3-D Secure
 * redirect data. If the billing state shows an active subscription with an id, a restore is tried
 * first on the repository's IO dispatcher, and a successful restore returns early. Otherwise a key
 * is requested, the card fields are packed with that key into a cryptogram, and the cryptogram is
 * posted with the order details. The post command's fields become the result.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.quasavia.sdk.card.Card
import ru.dalmenix.search2.client.commands.DeleteQuasaViaSubscriptionCommand
import ru.dalmenix.search2.client.commands.GetQuasaViaKeyCommand
import ru.dalmenix.search2.client.commands.PostQuasaViaSubscriptionCommand
import ru.dalmenix.search2.data.CloudsResultData
import ru.dalmenix.search2.TaborErrorException
import utils.request

class SubscribeTopSuspendLambda(
    private val repository: CloudsBillingRepository,
    private val orderId: String,
    private val subscriptionId: String,
    private val description: String,
    private val currency: String,
    private val autoRenew: Boolean,
    private val cardNumber: String,
    private val cardExpiry: String,
    private val cardCvv: String,
) {
    suspend operator fun invoke(scope: CoroutineScope): CloudsResultData {
        val info = repository.fetchBillingState().topSubscription
        if (info.isActive && info.subscriptionId != null) {
            val res = withContext(repository.dispatchers.io) {
                repository.restoreTopSubscription()
            }
            // A failed restore does not return here; it falls through to a fresh purchase.
            if (res) return CloudsResultData(true, null, null)
        }
        val key = GetQuasaViaKeyCommand()
        // The key command's public id, key and version are read right after this request, so the
        // request must finish first.
        repository.taborClient.request(repository, key)
        val cryptogram = withContext(Dispatchers.IO) {
            Card.createHexPacketFromData(
                cardNumber,
                cardExpiry,
                cardCvv,
                key.publicId,
                key.publicKey,
                key.keyVersion.toIntOrNull() ?: 0
            )
        } ?: throw RuntimeException("Invalid cryptogram")
        val command =
            PostQuasaViaSubscriptionCommand(orderId, subscriptionId, description, currency, autoRenew, cryptogram)
        try {
            repository.taborClient.request(repository, command)
        } catch (ex: TaborErrorException) {
            // Error 106: the subscription is deleted before the error is rethrown
            if (ex.error?.hasError(106) == true) {
                val deleteCommand = DeleteQuasaViaSubscriptionCommand(subscriptionId)
                repository.taborClient.request(scope, deleteCommand)
            }
            throw ex
        }
        return CloudsResultData(
            command.success,
            command.message,
            command.billing3DSRedirectData,
            command.errorType
        )
    }
}
