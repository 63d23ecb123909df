/*
 * A JSON node of kind BOOLEAN wrapping one Boolean value.
 */
package app.http

class JsonBoolean(
    val value: Boolean,
) : JsonValue(JsonKind.BOOLEAN)
