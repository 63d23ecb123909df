/*
 * Posts a kind-0 ResultAction carrying the HttpError and the action context through the gateway's
 * eventBus, where it is mapped and reported.
 */
package pay.result

import actions.ActionContext
import dialogs.HttpError
class ErrorResultCallback2(val client: PaymentGateway, val action: ActionContext) : Function1<HttpError, Unit> {
    override fun invoke(error: HttpError) {
        client.eventBus.post(ResultAction(0, error, action))
    }
}
