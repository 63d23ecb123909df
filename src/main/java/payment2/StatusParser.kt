/*
 * Reads the required status and the optional status_code and status_desc strings from a JSON
 * object into a StatusResponse. A null input throws.
 */
package payment2

import app.http.JsonValue

internal object StatusParser : Function1<JsonValue?, StatusResponse> {

    override fun invoke(root: JsonValue?): StatusResponse {
        val json = root?.asMap()
        val status = json!!.requireString("status")
        val code = json.getString("status_code")
        val description = json.getString("status_desc")

        return StatusResponse(status, code, description)
    }
}
