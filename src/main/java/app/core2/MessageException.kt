/*
 * AppException subtype that carries only a caller-supplied message.
 */
package app.core2

class MessageException(message: String) : AppException(message = message)
