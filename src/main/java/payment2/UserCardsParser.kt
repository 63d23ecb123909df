/*
 * After the common status and code parse, ThreeDsResponseMapper over the same JSON builds the
 * result.
 */
package payment2

import app.http.JsonValue
import app.http.Result

object UserCardsParser : (JsonValue) -> Result<ResponseOrError> {
    override fun invoke(json: JsonValue) =
        ApiResponse.ResponseParser.parse(json).flatMap(ThreeDsResponseMapper(json))
}
