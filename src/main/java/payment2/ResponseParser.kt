/*
 * Parses a JSON object into an ApiEnvelope holding status, code, request id and message.
 */
package payment2

import app.http.JsonValue

object ResponseParser : Function1<JsonValue, ApiEnvelope> {
    override fun invoke(p1: JsonValue): ApiEnvelope {
        val map = p1.asMap()
        val status = map.requireString("status")
        val code = map.requireInt("code")
        val reqId = map.requireString("req_id")
        // Unlike the three fields above, message is read with getString rather than requireString.
        val error = map.getString("message")
        return ApiEnvelope(status, code, reqId, error)
    }
}
