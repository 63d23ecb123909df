package ru.dalmenix.search2.repositories

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import links.requestSuspend
import ru.quasavia.sdk.card.Card
import ru.dalmenix.search2.client.commands.DeleteQuasaViaSubscriptionCommand
import ru.dalmenix.search2.client.commands.GetQuasaViaKeyCommand
import ru.dalmenix.search2.client.commands.PostQuasaViaSubscriptionCommand
import ru.dalmenix.search2.data.CloudsResultData
import ru.dalmenix.search2.TaborErrorException

/**
 * Класс выполнения корутины оформления VIP-подписки через QuasaVia
 *
 * @param repository Репозиторий платежей и услуг
 */
internal class SubscribeVipCoroutine(
    private val repository: CloudsBillingRepository,
    private val productId: String,
    private val subscriptionId: String,
    private val currency: String,
    private val amount: String,
    private val recurring: Boolean,
    private val cardNumber: String,
    private val cardExpiry: String,
    private val cardCvv: String
) {

    /**
     * Запуск покупки подписки
     *
     * @param scope область корутины, в которой удаляется подписка при ошибке 106
     * @return результат операции
     */
    suspend operator fun invoke(scope: CoroutineScope): CloudsResultData {
        // An active subscription with a saved payment is first restored on the IO dispatcher. Only
        // a successful restore returns success early; otherwise the purchase continues as a new
        // one.
        val subscription = repository.loadSubscriptionState()
        val info = subscription.info
        if (info.active && info.payment != null) {
            if (withContext(repository.dispatchers.io) { RestoreVipSubscriptionCoroutine(repository)() }) {
                return CloudsResultData(success = true, message = null, redirect = null)
            }
        }

        // The command object is kept so that CryptogramCoroutine can read its publicId after
        // requestSuspend returns.
        val getPublicIdCommand = GetQuasaViaKeyCommand()
        with(repository) {
            client.requestSuspend(
                command = getPublicIdCommand
            )
        }

        // A null cryptogram aborts with RuntimeException before any subscription request is sent.
        val cryptogram = withContext(Dispatchers.IO) {
            CryptogramCoroutine(
                cardNumber = cardNumber,
                cardExpiry = cardExpiry,
                cardCvv = cardCvv,
                command = getPublicIdCommand
            )()
        } ?: throw RuntimeException("Invalid cryptogram")

        val command = PostQuasaViaSubscriptionCommand(
            productId,
            subscriptionId,
            currency,
            amount,
            recurring,
            cryptogram
        )

        // Only TaborErrorException is caught. For error code 106, a delete request for the same
        // subscriptionId is sent before the original exception is rethrown. If that delete throws,
        // its exception replaces e.
        try {
            with(repository) {
                client.requestSuspend(command = command)
            }
        } catch (e: TaborErrorException) {
            if (e.error?.hasError(106) == true) {
                with(scope) {
                    repository.client.requestSuspend(
                        command = DeleteQuasaViaSubscriptionCommand(
                            subscriptionId
                        )
                    )
                }
            }
            throw e
        }

        // This is reached only when requestSuspend did not throw. The success flag, message,
        // billing3DSRedirectData and errorType are all read from the command.
        return CloudsResultData(
            success = command.success,
            message = command.message,
            redirect = command.billing3DSRedirectData,
            type = command.errorType
        )
    }

    /**
     * Returns whatever Card.cardCryptogram yields for the card fields and command.publicId, so the
     * key request must have finished before invoke.
     */
    class CryptogramCoroutine(
        private val cardNumber: String,
        private val cardExpiry: String,
        private val cardCvv: String,
        private val command: GetQuasaViaKeyCommand
    ) {

        operator fun invoke(): String? = Card.cardCryptogram(
            cardNumber, cardExpiry, cardCvv, command.publicId
        )

    }

}
