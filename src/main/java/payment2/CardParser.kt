/*
 * Adapts ApiResponse.ResponseParser.parse to JsonValue input and resolves the parsed result with a
 * JsonCallback built on that same value.
 */
package payment2

import app.callbacks.JsonCallback
import app.http.JsonValue

object CardParser : Function1<JsonValue, Any?> {
    override fun invoke(p1: JsonValue): Any? =
        ApiResponse.ResponseParser.parse(p1).resolve(JsonCallback(1, p1))
}
