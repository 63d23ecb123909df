/*
 * API failure that carries a numeric code and optional parsed error details.
 */
package payment2

import app.http.MessageException

internal class ApiError(message: String, val code: Int, val details: ApiErrorCode?) :
    MessageException("Unknown API Error", null) {

    companion object {
        const val NO_ERROR = 0
    }
}
