/*
 * An exception for a JSON object that could not be deserialized; its factory quotes the raw text
 * and keeps the given cause.
 */
package app.http

class JsonObjectException(
    override val message: String,
    cause: Throwable?,
) : MessageException(message, cause) {
    companion object {
        const val DEFAULT_CODE = 0
    }

    object JsonObjectErrorFactory {
        fun create(
            json: String?,
            cause: Throwable?,
        ): JsonObjectException =
            JsonObjectException(
                message =
                    buildString {
                        append("Unable to JSON-deserialize object \"")
                        // A null input yields empty quotes: Unable to JSON-deserialize object "".
                        append(json ?: "")
                        append('"')
                    },
                cause = cause,
            )
    }
}
