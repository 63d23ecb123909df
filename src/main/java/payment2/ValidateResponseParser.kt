/*
 * Parses JSON into a Result, then returns a new Result holding either the mapped value or the
 * original error, never both.
 */
package payment2

import app.http.JsonValue
import app.http.MessageException
import app.http.Result
import ru.dalmenix.search2.repositories.ProtoUtils

/**
 * Maps the value of a validation response with [ApiResponseMapper], or passes its error on.
 */
internal object ValidateResponseParser : Function1<JsonValue, Result<TransferWithFee>?> {
    override fun invoke(json: JsonValue): Result<TransferWithFee>? {
        val response: Result<TransferWithFee> = ApiResponse.ResponseParser.parse(json)
        val mapper = ApiResponseMapper
        val error: MessageException? = response.error
        return if (error == null) {
            // Runs only when the parsed response has no error, turning its value into a
            // TransferWithFee.
            val transferWithFee: TransferWithFee = mapper.invoke(response.getValue())
            Result(
                transferWithFee,
                null
            )
        } else {
            // The error branch keeps the original MessageException and drops any value.
            ProtoUtils.checkNotNull(error)
            Result(
                null,
                error
            )
        }
    }
}
