package payment2

import app.http.JsonValue

/**
 * Used by [CardRequestExecutor] to map failed requests from [JsonValue]
 * to corresponding [ApiException] instances.
 */
interface ErrorMapper {
    /**
     * Implementations must always return an exception, since no method may return null.
     */
    fun fromJson(json: JsonValue): ApiException
    fun fromFailure(failure: JsonValue): ApiException
    fun wrap(error: ApiException): ApiException
}
