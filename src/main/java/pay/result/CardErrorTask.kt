/*
 * When run, converts the HTTP error to a throwable and passes it to the host's onError.
 */
package pay.result

import dialogs.HttpError
import app.util.ErrorHelper
import payment.bridge.ErrorAwareCallback

class CardErrorTask(
    private val host: ErrorAwareCallback,
    private val error: HttpError
) : () -> Unit {

    override fun invoke() {
        host.onError(ErrorHelper.toThrowable(error))
    }
}
