/*
 * Exception for a failed ad request, with the error description as its message.
 */
package app.ads.nativead

class AdLoadException(override val message: String, details: String) : Exception(message)
