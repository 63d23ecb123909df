/*
 * Base exception that carries a message, with a default code constant.
 */
package app.core2

open class AppException(message: String) : Exception(message) {

    companion object {

        const val DEFAULT_CODE = 0
    }
}
