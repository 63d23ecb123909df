/*
 * Builds an AuthorizedCardResult from one JSON object: the shared fields come from ThreeDsParser,
 * then card_id and the optional redirect_3ds_url are read from the same object.
 */
package payment2

import app.http.JsonValue
import app.util.parseWith

object CardAuthResultParser : (JsonValue) -> AuthorizedCardResult {
    override fun invoke(json: JsonValue): AuthorizedCardResult {
        val threeDsResult = json.parseWith(ThreeDsParser)
        // A failed ThreeDsParser parse is thrown rather than returned as a failed result.
        if (threeDsResult.hasError()) {
            throw threeDsResult.error!!
        }
        val threeDsResponse: ThreeDsResponse = threeDsResult.value

        val field = json.asObject2()
        val cardId = field.requireString("card_id")
        val url = field.getString("redirect_3ds_url")
        val rrn = field.getString("rrn")

        return AuthorizedCardResult(
            threeDsResponse.orderId,
            threeDsResponse.messageId,
            threeDsResponse.tdsServerTransId,
            cardId,
            url,
            threeDsResponse.threeDsStatus,
        )
    }
}
