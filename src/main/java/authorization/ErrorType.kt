package authorization

/**
 * Why a login attempt failed, as reported to analytics: validation of the form, the server's
 * answer to the credentials, the network, or the server itself.
 */
enum class ErrorType {
    PHONE_EMPTY,
    PHONE_INVALID_FORMAT,
    PASSWORD_EMPTY,
    PASSWORD_TOO_SHORT,
    INVALID_CREDENTIALS,
    ACCOUNT_BLOCKED,
    TOO_MANY_ATTEMPTS,
    NETWORK_UNAVAILABLE,
    REQUEST_TIMEOUT,
    SERVER_ERROR,
}
