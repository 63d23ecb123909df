package app.http

/**
 * Single-method sink for text log messages.
 */
interface Logger {
    fun log(message: String)
}
