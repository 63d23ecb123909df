/*
 * Parses a card list response: the common status and code come from ApiResponse.ResponseParser,
 * and only if that succeeds is the array under KEY_CARDS parsed with CardListParser2.
 */
package payment2

import app.http.JsonValue
import app.http.Result
import app.util.ResultFactory
import app.util.parseWith

object CardListParser : (JsonValue) -> Result<CardList> {
    override fun invoke(json: JsonValue): Result<CardList> {
        return ApiResponse.ResponseParser.parse(json).flatMap { baseResponse ->
            val cards = json.asObject2()
            val cardList = cards.get(KEY_CARDS)
            val cardInfoList = cardList.parseWith(CardListParser2)

            ResultFactory.success(CardList(baseResponse.status, baseResponse.code, cardInfoList))
        }
    }

}
