/*
 * Checks that a response is a JSON map with a string status and an integer code, returning a
 * message naming the request when not, or null when valid.
 */
package payment2

import app.http.JsonKind
import app.http.JsonMap
import app.http.JsonValue
import service.ServiceApi

class StatusValidator (
    api: ServiceApi,
    private val requestName: String,
) : (JsonValue) -> String? {
    override fun invoke(json: JsonValue): String? {
        // Any other kind, e.g. an array, fails before fields are read.
        val root = if (json.kind == JsonKind.MAP) json as JsonMap else null
        if (root == null) {
            return "Map expected as response of request $requestName"
        }

        val status = root.getString("status")
        val error = root.getInt("code")

        return if (status == null || error == null) "Either Status or Code field is absent or of improper type in response on $requestName" else null
    }
}
