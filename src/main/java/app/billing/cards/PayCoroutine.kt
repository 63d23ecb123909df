/*
 * Runs one card payment attempt and hands the repository's result to the view model. The request
 * is chosen by two things: whether a saved card or new form data was given, and the purchase
 * target. It then runs on the repository's IO dispatcher under the view model's current
 * idempotency key. Any failure other than cancellation is wrapped and reported, but only while the
 * form is submitting. After that the key is replaced, the state is updated and the error is shown.
 * Metrics calls are guarded so that their exceptions never stop the payment.
 */
package app.billing.cards

import app.bridge.DispatchSupplierD
import app.cardform.CardFormData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.CloudsPaymentErrorType
import ru.dalmenix.search2.data.CloudsResultData
import ru.dalmenix.search2.common.PaymentCardData
import ru.dalmenix.search2.repositories.CloudsRefillContinuation
import ru.dalmenix.search2.repositories.PaymentRepositoryTask2
import ru.dalmenix.search2.repositories.RefillCloudsCoroutine
import ru.dalmenix.search2.repositories.SubscribeTopSuspendLambda
import ru.dalmenix.search2.repositories.SubscribeVipContinuation
import ru.dalmenix.search2.repositories.SubscribeVipCoroutine
import ru.dalmenix.search2.utils.RefillAnalytics

class PayCoroutine(
    val viewModel: CloudsCardPaymentViewModel,
    val cardData: PaymentCardData?,
    val formData: CardFormData?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The target is read once, so the initiation metric, the request and the failure report
        // all refer to the same target.
        val paymentTarget = viewModel.paymentTarget
        // Metrics failures are printed and swallowed, so they cannot abort the payment.
        try {
            viewModel.metricaRepository.cardPaymentInitiated(paymentTarget)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Only VIP purchases get this extra metric. It separates a payment from the saved-card
            // list (cardData set) from one entered on the form.
            if (paymentTarget is PurchaseTarget.Vip) {
                try {
                    val metricaRepository = viewModel.metricaRepository
                    if (cardData != null) {
                        metricaRepository.subscribeVipFromList()
                    } else {
                        metricaRepository.subscribeVipFromForm()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A saved card wins: when cardData is non-null, formData is ignored even if it is
            // present.
            val result: CloudsResultData = when {
                cardData != null -> when (paymentTarget) {
                    is PurchaseTarget.Top -> {
                        val repository = viewModel.getPaymentRepository()
                        // withContext runs the request object as the block on the IO dispatcher,
                        // and suspends until it returns the CloudsResultData. Top and Vip send
                        // productId, while Refill sends amount.
                        withContext(
                            repository.dispatchers.io,
                            PaymentRepositoryTask2(repository, viewModel.paymentIdem, paymentTarget.productId, cardData),
                        )
                    }
                    is PurchaseTarget.Vip -> {
                        val repository = viewModel.getPaymentRepository()
                        withContext(
                            repository.dispatchers.io,
                            SubscribeVipCoroutine(repository, viewModel.paymentIdem, paymentTarget.productId, cardData),
                        )
                    }
                    is PurchaseTarget.Refill -> {
                        val repository = viewModel.getPaymentRepository()
                        withContext(
                            repository.dispatchers.io,
                            CloudsRefillContinuation(viewModel.paymentIdem, paymentTarget.amount, cardData, repository),
                        )
                    }
                }

                else -> {
                    // With neither a card nor form data, requireNotNull throws
                    // IllegalArgumentException. The catch below handles it like any other payment
                    // error.
                    val form = requireNotNull(formData)
                    when (paymentTarget) {
                        is PurchaseTarget.Top -> {
                            val repository = viewModel.getPaymentRepository()
                            // All three form branches pass the same form fields in the same order,
                            // differing only in the request type and in productId versus amount.
                            withContext(
                                repository.dispatchers.io,
                                SubscribeTopSuspendLambda(
                                    repository, viewModel.paymentIdem, paymentTarget.productId,
                                    form.cardFirstSix, form.cardLastFour, form.saveCard,
                                    form.cryptogram, form.cardHolderName, form.email,
                                ),
                            )
                        }
                        is PurchaseTarget.Vip -> {
                            val repository = viewModel.getPaymentRepository()
                            withContext(
                                repository.dispatchers.io,
                                SubscribeVipContinuation(
                                    repository, viewModel.paymentIdem, paymentTarget.productId,
                                    form.cardFirstSix, form.cardLastFour, form.saveCard,
                                    form.cryptogram, form.cardHolderName, form.email,
                                ),
                            )
                        }
                        is PurchaseTarget.Refill -> {
                            val repository = viewModel.getPaymentRepository()
                            withContext(
                                repository.dispatchers.io,
                                RefillCloudsCoroutine(
                                    repository, viewModel.paymentIdem, paymentTarget.amount,
                                    form.cardFirstSix, form.cardLastFour, form.saveCard,
                                    form.cryptogram, form.cardHolderName, form.email,
                                ),
                            )
                        }
                    }
                }

            }
            // This is reached only when the request returned without throwing.
            viewModel.handleCardPaymentResult(result)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it isn't reported or shown as a payment failure. This
            // catch must stay before the Exception catch, which would otherwise take it.
            throw e
        } catch (ex: Exception) {
            // The wrapped error is reused for error-type classification, rejection analytics and
            // showError.
            val error =  TaborError.wrap(ex)
            val stateValue = viewModel.state.value
            // The failure metric and the rejection analytics are recorded only in the Submitting
            // phase. In any other phase the error is still shown but not counted.
            if (stateValue.phase === FormState.Phase.Submitting) {
                val paymentErrorType = CloudsPaymentErrorType.fromError(error)
                try {
                    viewModel.metricaRepository.cardPaymentFailed(paymentTarget, paymentErrorType)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                RefillAnalytics.rejected(viewModel.getAnalyticsAttempt(), error)
            }
            // A fresh idempotency key for the next attempt
            val newId = System.currentTimeMillis().toString()
            viewModel.paymentIdem = newId
            // The new key is also written to the saved state under "payment_idem", so the stored
            // key matches the one the next attempt will send.
            viewModel.savedStateHandle.set("payment_idem", newId)
            viewModel.updateState(DispatchSupplierD(1))
            // The error is shown only after the state update above has been applied.
            viewModel.showError(error)
        }
    }
}
