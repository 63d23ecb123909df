/*
 * Last step of card binding: once verification yields a PurchaseToken, it polls the card status
 * and maps the outcome to a CardId or a binding error. The token value serves as the card id in
 * each CardStatusRequest. The poll interval comes from the context's cache. The schedule is handed
 * the context's pollingState, the same object the isCancelled checks in every step read.
 */
package app.card.binding

import app.http.Promise
import app.http.PromiseFactory
import app.payment.polling.ChallengeResponseHandler
import app.payment.polling.ChallengeSession
import app.payment.polling.PollInterval
import app.payment.polling.PollingLoop
import app.payment.polling.ResultTransformer
import payment.ChallengeHandler
import payment2.BindingErrorCode
import payment2.EventTracker
import payment2.InvalidRedirectUrlException
import payment2.PurchaseToken
import scheduling.PollingSchedule

class CardPollingStep(
    private val binding: CardBindingContext,
    private val pollingListener: ChallengeHandler
) :
    (PurchaseToken) -> Promise<CardId> {
    override fun invoke(bindingVerification: PurchaseToken): Promise<CardId> {

        if (binding.isCancelled) {
            return InvalidRedirectUrlException(
                "Card binding operation cancelled",
                BindingErrorCode.cancelled
            ).run(PromiseFactory::rejected)
        }

        EventTracker.EventBuilder.build("bind_new_card_verify_complete").finish()
        val session = ChallengeSession(pollingListener)
        val tracker = EventTracker.EventBuilder.build("bind_new_card_polling")

        val polling = if (binding.isCancelled) {
            InvalidRedirectUrlException(
                "Card binding operation cancelled",
                BindingErrorCode.cancelled
            ).run(PromiseFactory::rejected)
        } else {
            val schedule =
                PollingSchedule(PollInterval(binding.cache.timestampMillis), binding.pollingState)
            val request = CardStatusRequest(binding, bindingVerification.value)
            val transform = ResultTransformer(ChallengeResponseHandler(1, session))
            // CardIdResponseMapper turns the polled AuthorizedCardResult into a CardId, and
            // CardErrorMapper rewrites a "Polling cancelled" failure as
            // BindingErrorCode.cancelled.
            PollingLoop(request, transform, schedule)
                .startPolling()
                .onCancel(CardIdResponseMapper)
                .onError(CardErrorMapper)
        }

        tracker.track(polling)
        return polling
    }
}
