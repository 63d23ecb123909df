/*
 * Base JSON node carrying its kind tag; asMap returns it as a JsonMap or throws.
 */
package app.http

abstract class JsonValue(val type: JsonKind) {

    fun asMap(): JsonMap {
        // The kind tag, not the runtime type, decides whether the cast is tried.
        val value = if (type == JsonKind.MAP) {
            this as JsonMap
        } else {
            null
        }
        val error = JsonItemException.JsonItemErrorFactory.fromCastError(this, JsonKind.MAP)
        if (value == null) {
            throw error
        }
        return value
    }

}
