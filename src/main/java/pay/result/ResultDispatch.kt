/*
 * Posted by ResponseCallback, it converts the response's card into a CardMethod. It sends the
 * scope's listener a ResultEvent with that method, then a TokenEvent with the method's name.
 */
package pay.result

import payment2.UserCard
import payment.bridge.PaymentScope
import payment.bridge.ResultEvent
import payment.bridge.TokenEvent
import app.checkout.CardMethod
import events.PaymentEventListener

class ResultDispatch(val scope: PaymentScope, val response: UserCard) : Function0<Unit> {
    override fun invoke() {
        val method = CardMethod.from(response.card)
        val listener: PaymentEventListener = scope.listener
        listener.send(ResultEvent(method))
        listener.send(TokenEvent(method.name))
        val throwable = Result.success(method).exceptionOrNull()
        if (throwable != null) {
            scope.onError(throwable)
        }
    }
}
