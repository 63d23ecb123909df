/*
 * Base response holding a status string and a numeric code. The companion parser turns a JSON map
 * into either a successful ApiResponse or a failure result.
 */
package payment2

import app.http.JsonItemException
import app.http.JsonValue
import app.http.MessageException
import app.http.Result
import app.util.ResultFactory
import app.util.fromErrorCode

open class ApiResponse(
    @JvmField
    val status: String,
    @JvmField
    val code: Int
) {

    companion object ResponseParser {

        fun parse(json: JsonValue): Result<out ApiResponse> {
            return try {
                val rootJson = json.asMap()
                val status = rootJson.requireString("status")
                val code = rootJson.requireInt("code")

                // A code outside 200..299 or a status other than "success" is a failure; for
                // example, code 404 with status "success" still fails.
                if (code > 299 || code < 200 || status != "success") {
                    val error = rootJson
                        .requireValue("data")
                        .asMap()
                        .getString("message")
                    // The optional data.message string is converted through fromErrorCode into the
                    // error details, and the status string is passed as the error's message
                    // argument.
                    ResultFactory.failure(ApiError(status, code, error?.fromErrorCode()))
                } else {
                    ResultFactory.success(ApiResponse(status, code))
                }
            } catch (ex: RuntimeException) {
                ResultFactory.failure(JsonItemException.Factory.fromException(json, ex as MessageException))
            }
        }
    }
}
