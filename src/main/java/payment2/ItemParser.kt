/*
 * Parses a JSON item with CardParser2 and returns null instead of an error when parsing fails.
 */
package payment2

import app.http.JsonValue
import app.util.transform

object ItemParser : Function1<JsonValue?, CardInfo?> {

    override fun invoke(item: JsonValue?): CardInfo? {
        val card = item!!.transform(CardParser2)
        return if (card.hasError()) null else card.value
    }
}
