/*
 * A JSON array node holding a mutable list of values; the no-argument constructor starts it empty.
 */
package app.http

class JsonArray(
    val items: ArrayList<JsonValue>,
) : JsonValue(JsonKind.ARRAY) {
    constructor() : this(ArrayList())
}
