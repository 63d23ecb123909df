package app.http

// Ошибки сети
abstract class NetworkException(message: String, reason: Throwable? = null) : MessageException(message, reason) {
    /**
     * Transport-related connection or server response error
     */
    class ErrorNetworkException(message: String) : NetworkException(message, null)
}
