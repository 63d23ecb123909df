/*
 * Middle step of card binding: takes the BindingId from the data step, records that binding
 * completed, and sends a VerifyBindingRequest that yields the PurchaseToken CardPollingStep polls
 * with. A cancelled context rejects before any event or request.
 */
package app.card.binding

import app.http.Promise
import app.http.PromiseFactory
import payment2.BindingErrorCode
import payment2.BindingId
import payment2.CardRequestExecutor
import payment2.EventTracker
import payment2.InvalidRedirectUrlException
import payment2.PurchaseItemMapper
import payment2.PurchaseToken
import payment2.VerifyBindingRequest

class CardVerifyStep(private val binding: CardBindingContext) :
    (BindingId) -> Promise<PurchaseToken> {
    override fun invoke(cardBinding: BindingId): Promise<PurchaseToken> {

        if (this.binding.isCancelled) {
            return InvalidRedirectUrlException(
                "Card binding operation cancelled",
                BindingErrorCode.cancelled
            ).run(PromiseFactory::rejected)
        }

        EventTracker.EventBuilder.build("bind_new_card_binding_complete").finish()
        val request = VerifyBindingRequest(cardBinding.bindingId)

        val tracker = EventTracker.EventBuilder.build("bind_new_card_verify_start")
        // Unlike the other steps this uses verifier, not jsonBridge; the cast throws if its value
        // is not a CardRequestExecutor.
        val promise = (this.binding.verifier.value as CardRequestExecutor)
            .fetch(request, PurchaseItemMapper)
        tracker.track(promise)
        return promise
    }
}
