/*
 * Parses a sync-card response: after the common status and code parse, it reads the card from the
 * data object with CardParser2 and wraps all three in a UserCard.
 */
package payment2

import app.http.JsonValue
import app.http.Result
import app.util.parseWith

object SyncCardsParser : (JsonValue) -> Result<UserCard> {
    override fun invoke(json: JsonValue): Result<UserCard> {
        return ApiResponse.ResponseParser.parse(json).flatMap { baseResponse ->
            json.parseWith { item ->
                val result: Result<CardInfo> = item.asObject2().get("data").asObject2().parseWith(CardParser2)
                if (result.hasError()) {
                    throw result.error!!
                }
                UserCard(baseResponse.status, baseResponse.code, result.value)
            }
        }
    }
}
