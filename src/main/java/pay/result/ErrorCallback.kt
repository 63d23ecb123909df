/*
 * Posts an ErrorDispatch pairing the scope with the HttpError through the gateway's eventBus.
 */
package pay.result

import payment.bridge.PaymentScope
import dialogs.HttpError
class ErrorCallback(val client: PaymentGateway, val scope: PaymentScope) : Function1<HttpError, Unit> {
    override fun invoke(error: HttpError) {
        client.eventBus.post(ErrorDispatch(scope, error))
    }
}
