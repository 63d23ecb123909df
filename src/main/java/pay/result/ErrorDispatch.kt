/*
 * Posted by ErrorCallback, it turns the HttpError into an exception through ErrorHelper and passes
 * that exception to the scope's onError.
 */
package pay.result

import payment.bridge.PaymentScope
import dialogs.HttpError
import app.util.ErrorHelper

class ErrorDispatch(val scope: PaymentScope, val error: HttpError) : Function0<Unit> {
    override fun invoke() {
        val result: Result<Unit> = Result.failure(ErrorHelper.toException(error))
        val throwable = result.exceptionOrNull()
        if (throwable != null) {
            scope.onError(throwable)
        }
    }
}
