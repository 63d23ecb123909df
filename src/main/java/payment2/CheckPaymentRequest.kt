/*
 * Describes a check_payment call, supplying its path, query, JSON encoding and method code 2
 * through EmptyRequest's overrides.
 */
package payment2

import app.http.EmptyRequest
import app.http.Encoding
import app.http.JsonMap
import app.util.JsonConverterFactory

class CheckPaymentRequest(
    private val purchaseToken: String,
) : EmptyRequest() {

    override fun path(): String {
        return "api/check_payment"
    }

    override fun query(): JsonMap {
        return JsonMap().apply {
            // The purchase token is nested inside a params object, not placed at the query's top
            // level.
            putValue("params", JsonMap().apply {
                putString("purchase_token", purchaseToken)
            })
        }
    }

    override fun encoding(): Encoding {
        return JsonConverterFactory()
    }

    override fun method(): Int {
        return 2
    }

}
