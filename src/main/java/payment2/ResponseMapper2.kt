/*
 * Turns an HTTP response into a Result in stages: status check, JSON parsing of the body, a check
 * for an error encoded in the payload, then the caller's parser, stopping at the first stage that
 * fails. Each failure passes through the executor's errorMapper.wrap before it is returned.
 * Non-success statuses go to extractError, which tries to recover a structured error from the
 * body.
 */
package payment2

import app.http.HttpResponse2
import app.http.JsonValue
import app.http.Result
import app.http.Results
import app.util.ResultFactory
import app.util.ResultMapper
import app.util.toJsonString

class ResponseMapper2(
    context: CardRequestExecutor,
    private val parser: (JsonValue) -> Result<*>,
) : (HttpResponse2) -> Result<*> {

    /**
     * serializer is the executor's dispatcher, used here only to parse body text into JSON.
     */
    private val serializer = context.dispatcher
    private val errorMapper = context.errorMapper

    override fun invoke(response: HttpResponse2): Result<*> {
        // A failed status never reaches the caller's parser, even if the body is valid JSON.
        if (!response.isSuccessful) {
            return Results.failure(errorMapper.wrap(extractError(response)))
        }

        val responseBody = response.body()
        if (responseBody != null) {
            val jsonResult: Result<JsonValue> = serializer.parse(responseBody.string())

            val kotlin: Result<*>
            if (jsonResult.hasError()) {
                kotlin = ResultFactory.failure(
                    errorMapper.wrap(
                        ApiException(
                            ErrorSource.network,
                            ErrorKind.internal_sdk,
                            null, "Unable to deserialize JSON object: " + jsonResult.error!!.message
                        )
                    )
                )

            } else {
                val value = jsonResult.value
                // Valid JSON may still describe an error; errorMapper checks for one before the
                // parser runs, so parsers see only normal payloads.
                val exception: ApiException? = errorMapper.errorFromPayload(value)
                if (exception != null) {
                    kotlin = ResultFactory.failure(errorMapper.wrap(exception))
                } else {
                    val parsingResult: Result<*> = parser.invoke(value)
                    // The full JSON text goes into the message to show what could not be parsed.
                    if (parsingResult.hasError()) {
                        kotlin = ResultFactory.failure(
                            errorMapper.wrap(
                                ApiException(
                                    ErrorSource.network,
                                    ErrorKind.internal_sdk,
                                    null, "Unable to parse JSON object: " + value.toJsonString() + ", error: " + parsingResult.error!!.message
                                )
                            )
                        )
                    } else {
                        kotlin = ResultFactory.success(parsingResult.value)
                    }
                }
            }

            // kotlin holds whichever of the three outcomes applied and passes through
            // ResultMapper.fromResult before returning.
            return ResultMapper.fromResult(kotlin)
        } else {
            return Results.failure(
                errorMapper.wrap(
                    ApiException(
                        ErrorSource.network,
                        ErrorKind.internal_sdk,
                        null,
                        "No payload in network response"
                    )
                )
            )
        }
    }

    /**
     * Builds the exception for a non-success response: an empty body gives a plain status-code
     * error, text that is not JSON or JSON that errorMapper.fromJson cannot read gives a
     * status-code error quoting the raw body, and only a recognized error object is returned as
     * parsed.
     */
    private fun extractError(response: HttpResponse2): ApiException {
        val exception: ApiException
        if (response.body() == null) {
            exception = ApiException.fromStatusCode(response.code(), "empty body")
        } else {
            val errorPayload = response.body()!!.string()
            val errorResult: Result<JsonValue> = serializer.parse(errorPayload)

            if (errorResult.hasError()) {
                exception = ApiException.fromStatusCode(
                    response.code(),
                    "Failed to parse error body: \"" + errorPayload + "\", error: \"" + errorResult.error!!.message + '"'
                )
            } else {
                val errorJson = errorResult.value
                val errorOption = errorMapper.fromJson(errorJson)
                exception =
                    errorOption ?: ApiException.fromStatusCode(
                        response.code(),
                        "Failed to extract error body: \"" + errorPayload + "\", json: \"" + errorJson.toJsonString() + '"'
                    )
            }
        }
        return exception
    }
}
