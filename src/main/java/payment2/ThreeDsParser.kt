/*
 * Parses the common status fields through StatusParser and rethrows its error if it has one. It
 * then adds the optional status_3ds string to build a ThreeDsResponse.
 */
package payment2

import app.http.JsonValue
import app.util.transform

internal object ThreeDsParser : Function1<JsonValue?, ThreeDsResponse> {

    override fun invoke(json: JsonValue?): ThreeDsResponse {
        val commonResult = json!!.transform(StatusParser)
        if (commonResult.hasError()) throw commonResult.error!!
        val common = commonResult.value
        val threeds = json.asMap().getString("status_3ds")

        return ThreeDsResponse(common.status, common.statusCode, common.statusDesc, threeds)
    }
}
