/*
 * Reads the purchase_token string from a JSON object with requireString and wraps it in a
 * PurchaseToken.
 */
package payment2

import app.http.JsonValue

object PurchaseTokenParser : Function1<JsonValue, PurchaseToken> {
    override fun invoke(p1: JsonValue): PurchaseToken {
        val purchaseToken = p1.asMap().requireString("purchase_token")
        return PurchaseToken(purchaseToken)
    }
}
