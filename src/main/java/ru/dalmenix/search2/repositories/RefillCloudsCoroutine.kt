/*
 * Returns a CloudsResultData from a single coroutine body. Both server commands go through the
 * repository client's requestSuspend, and their fields are read only after each request returns.
 * The key request must therefore finish before the nested block reads publicId.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import ru.quasavia.sdk.card.Card
import ru.dalmenix.search2.client.commands.GetQuasaViaKeyCommand
import ru.dalmenix.search2.client.commands.PostQuasaViaPaymentCommand
import ru.dalmenix.search2.data.CloudsResultData
import links.requestSuspend

/**
 * Card top-up in four steps: fetch the QuasaVia key, build the card cryptogram on
 * Dispatchers.IO, post the payment, then wrap the reply in CloudsResultData.
 */
class RefillCloudsCoroutine(
    val repository: CloudsBillingRepository,
    val invoiceId: String,
    val amount: Int,
    val currency: String,
    val email: String,
    val saveCard: Boolean,
    val cardNumber: String,
    val cardDate: String,
    val cvv: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Copies every invoice and card field into the new instance, so each launch carries its own
     * parameters.
     */
    override fun create(value: Any?, completion: Continuation<*>) =
        RefillCloudsCoroutine(
            repository, invoiceId, amount, currency, email, saveCard,
            cardNumber, cardDate, cvv, completion as Continuation<Any?>
        ) as Continuation<Unit>

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>) =
        (create(p1, p2) as RefillCloudsCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val client = repository.client
        // The same key command object goes to requestSuspend and then to the nested block, which
        // reads its publicId.
        val quasaViaKeyCommand = GetQuasaViaKeyCommand()
        client.requestSuspend(repository, quasaViaKeyCommand)
        // A null cryptogram ends the payment with a RuntimeException before any payment command is
        // sent.
        val cryptogram =
            withContext(
                Dispatchers.IO,
                CardCryptogramContinuation(
                    cardNumber,
                    cardDate,
                    cvv,
                    quasaViaKeyCommand,
                    null
                ) as suspend CoroutineScope.() -> String?
            ) ?: throw RuntimeException("Invalid cryptogram")
        // The payment command gets the cryptogram, never the raw card number, date or cvv.
        val postQuasaViaPaymentCommand =
            PostQuasaViaPaymentCommand(invoiceId, amount, currency, email, saveCard, cryptogram)
        client.requestSuspend(repository, postQuasaViaPaymentCommand)
        // No field is checked here, so the caller reads success and errorType to learn the
        // outcome.
        return CloudsResultData(
            postQuasaViaPaymentCommand.success,
            postQuasaViaPaymentCommand.message,
            postQuasaViaPaymentCommand.billing3DSRedirectData,
            postQuasaViaPaymentCommand.errorType
        )
    }

    /**
     * Exists as a separate block so that withContext can run cryptogram generation on
     * Dispatchers.IO. It captures the raw card data and the fetched key command.
     */
    class CardCryptogramContinuation(
        val cardNumber: String,
        val cardDate: String,
        val cvv: String,
        val command: GetQuasaViaKeyCommand,
        completion: Continuation<Any?>?
    ) : SuspendLambda(2, completion),
        Function2<CoroutineScope, Continuation<Unit>, Any?> {
        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
            return CardCryptogramContinuation(cardNumber, cardDate, cvv, command, completion as Continuation<Any?>) as Continuation<Unit>
        }

        override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any {
            return (create(p1, p2) as CardCryptogramContinuation).invokeSuspend(Unit)
        }

        override fun invokeSuspend(result: Any?): Any? {
            return Card.cardCryptogram(cardNumber, cardDate, cvv, command.publicId)
        }
    }
}
