/*
 * Maps one JSON item's data object to a CardBrandEntry, copying status and code from the enclosing
 * ApiResponse.
 */
package payment2

import app.http.JsonValue
import java.util.Locale

class CardPaymentMapper(val response: ApiResponse) : Function1<JsonValue?, CardBrandEntry> {
    override fun invoke(item: JsonValue?): CardBrandEntry {
        val jsonData = item!!.asMap().requireValue("data").asMap()
        val token: String = jsonData.requireString("payment_token")
        val info = jsonData.requireValue("payment_method_info").asMap()
        val itemType: String = info.requireString("type")
        // Only a type equal to "card", in any letter case, is accepted; any other type throws a
        // NullPointerException.
        val type = (if (itemType.uppercase(Locale.getDefault()) == "CARD") ItemType.CARD else null)!!
        val last4 = info.getString("card_last4")
        // The brand is parsed through fromString only when card_network is present.
        val brand = info.getString("card_network")?.fromString()

        return CardBrandEntry(response.status, response.code, token, type, last4, brand)
    }
}
