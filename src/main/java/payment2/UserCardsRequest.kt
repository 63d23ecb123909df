/*
 * Request for the user_cards path with URL encoding and method code 1; all other parts come from
 * EmptyRequest.
 */
package payment2

import app.http.EmptyRequest
import app.http.Encoding
import app.util.UrlEncoding

internal class UserCardsRequest : EmptyRequest() {

    override fun path(): String {
        return "api/mobile/v1/user_cards"
    }

    override fun encoding(): Encoding {
        return UrlEncoding()
    }

    override fun method(): Int {
        return 1
    }
}
