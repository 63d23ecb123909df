/*
 * Single status check for the polling loop: each call sends a new CheckPaymentRequest for cardId
 * through the jsonBridge executor and parses an AuthorizedCardResult.
 */
package app.card.binding

import app.http.Promise
import payment2.AuthorizedCardResult
import payment2.CardRequestExecutor
import payment2.CheckPaymentRequest

class CardStatusRequest(private val binding: CardBindingContext, private val cardId: String) :
    () -> Promise<AuthorizedCardResult> {
    override fun invoke(): Promise<AuthorizedCardResult> {
        return (binding.jsonBridge.delegate as CardRequestExecutor)
            .fetch(CheckPaymentRequest(cardId), AuthorizedCardResult.Companion::fromJsonItem)
    }
}
