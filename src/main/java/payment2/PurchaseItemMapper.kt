/*
 * Parses a JsonValue through ObserveDataContinuation, with PurchaseTokenParser as the item parser.
 */
package payment2

import app.http.JsonValue
import app.util.ObserveDataContinuation

object PurchaseItemMapper : Function1<JsonValue, Any?> {
    override fun invoke(p1: JsonValue): Any? =
        ObserveDataContinuation.parse(p1, PurchaseTokenParser)
}
