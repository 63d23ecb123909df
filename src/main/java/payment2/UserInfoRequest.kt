/*
 * Request for the user_info path with URL encoding and method code 1; all other parts come from
 * EmptyRequest.
 */
package payment2

import app.http.EmptyRequest
import app.http.Encoding
import app.util.UrlEncoding

class UserInfoRequest : EmptyRequest() {

    override fun path(): String {
        return "web-api/mobile/v1/user_info"
    }

    override fun encoding(): Encoding {
        return UrlEncoding()
    }

    override fun method(): Int {
        return 1
    }
}
