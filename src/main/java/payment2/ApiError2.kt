/*
 * Message exception that carries an optional ListHelpers source and passes no cause.
 */
package payment2

import app.http.MessageException

internal class ApiError2(
    val source: ListHelpers?,
    message: String?
) : MessageException(message, null) {
    companion object {
        const val DEFAULT_CODE = 0
    }
}
