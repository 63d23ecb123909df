/*
 * Describes a sync_user_card call for one card id; unlike check_payment, the id sits at the
 * query's top level rather than under params.
 */
package payment2

import app.http.Encoding
import app.http.EmptyRequest
import app.http.JsonMap
import app.util.JsonConverterFactory

class SyncUserCardRequest(
    private val cardId: String,
) : EmptyRequest() {

    override fun path(): String {
        return "api/mobile/v1/sync_user_card"
    }

    override fun query(): JsonMap {
        return JsonMap().apply {
            putString("card_id", cardId)
        }
    }

    override fun encoding(): Encoding {
        return JsonConverterFactory()
    }

    override fun method(): Int {
        return 2
    }

}
