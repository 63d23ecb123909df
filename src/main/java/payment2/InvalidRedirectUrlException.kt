/*
 * Exception for a bad redirect URL in an AuthorizedCardResult. When built through
 * ErrorFactory.fromResponse, it is always tagged with ErrorCode.challengeInvalidRedirectUrl.
 */
package payment2

import app.http.MessageException

class InvalidRedirectUrlException(message: String, val errorCode: ErrorCode) : MessageException(message, null) {

    class ErrorFactory {

        companion object {

            fun fromResponse(response: AuthorizedCardResult): InvalidRedirectUrlException {
                return InvalidRedirectUrlException(
                    message = "Invalid redirectUrl \"${response.redirectUrl}\" in response: ${describeResponse(response)}",
                    errorCode = ErrorCode.challengeInvalidRedirectUrl
                )
            }

            fun describeResponse(response: AuthorizedCardResult): String = buildString {
                append("<DiehardResponse: status - ").append(response.status).append(", desc - ").append(response.description).append('>')
            }
        }
    }

    companion object {
        const val NO_ERROR = 0
    }
}
