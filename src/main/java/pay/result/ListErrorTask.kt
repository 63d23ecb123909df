/*
 * When run, converts the HTTP error through ErrorHelper and reports it to the card list callback
 * as a failed Result.
 */
package pay.result

import app.checkout.CardMethod
import dialogs.HttpError
import app.util.ErrorHelper

class ListErrorTask(
    private val callback: (Result<List<CardMethod>>) -> Unit,
    private val error: HttpError
) : () -> Unit {

    override fun invoke() {
        callback(Result.failure(ErrorHelper.toThrowable(error)))
    }
}
