/*
 * Posts a ResultDispatch pairing the scope with the UserCard response through the gateway's
 * eventBus.
 */
package pay.result

import payment2.UserCard
import payment.bridge.PaymentScope

class ResponseCallback(val client: PaymentGateway, val scope: PaymentScope) : Function1<UserCard, Unit> {
    override fun invoke(response: UserCard) {
        client.eventBus.post(ResultDispatch(scope, response))
    }
}
