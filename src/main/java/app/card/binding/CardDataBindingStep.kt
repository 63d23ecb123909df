/*
 * First network step of card binding: turns the encrypted card data into a BindingRequest, sends
 * it through the executor held by jsonBridge and yields the BindingId parsed from the response.
 */
package app.card.binding

import app.http.Promise
import app.http.PromiseFactory
import payment2.BindingErrorCode
import payment2.BindingId
import payment2.BindingRequest
import payment2.CardRequestExecutor
import payment2.EventTracker
import payment2.InvalidRedirectUrlException

class CardDataBindingStep(private val binding: CardBindingContext) :
    (EncryptedCardData) -> Promise<BindingId> {
    override fun invoke(data: EncryptedCardData): Promise<BindingId> {
        val mobileToken = binding.api.value

        // Checked before any request is built, so a cancelled flow rejects with
        // BindingErrorCode.cancelled without reaching the server.
        if (binding.isCancelled) {
            return InvalidRedirectUrlException(
                "Card binding operation cancelled",
                BindingErrorCode.cancelled
            ).run(PromiseFactory::rejected)
        }

        val request = BindingRequest(
            binding.timeoutSeconds,
            mobileToken,
            binding.clientId,
            data.encryptedCvv,
            data.encryptedNumber
        )

        val tracker = EventTracker.EventBuilder.build("bind_new_card_binding_started")
        // The cast throws ClassCastException if the delegate is not a CardRequestExecutor.
        val promise = (binding.jsonBridge.delegate as CardRequestExecutor)
            .fetch(request, BindingId.Companion::fromJsonItem)
        tracker.track(promise)
        return promise
    }
}
