/*
 * A JSON node of kind STRING wrapping one String value.
 */
package app.http

class JsonString(
    val value: String,
) : JsonValue(JsonKind.STRING)
