/*
 * Payment exception built within this module, chiefly through Factory.fromStatusCode, which treats
 * a bad HTTP status as a network-kind error from the internal_sdk source.
 */
package payment2

open class ApiException internal constructor(
    kind: ApiFetchCountryContinuation,
    source: CodeObserver?,
    code: Int?,
    message: String
) :
    PaymentException(kind, source, code, message) {
    internal class Factory {
        companion object {
            /**
             * @param statusCode HTTP status code of response.
             * @param description text appended to the message.
             */
            @JvmStatic
            fun fromStatusCode(
                statusCode: Int,
                description: String?
            ): ApiException {
                val code: Int? = statusCode
                // For status 404 and description "Not found" this reads "Bad status code: 404: Not
                // found"; a null description is printed as "null".
                val message = "Bad status code: $statusCode: $description"
                val kind: ApiFetchCountryContinuation = ApiFetchCountryContinuation.network
                val source: CodeObserver = CodeObserver.internal_sdk
                return ApiException(kind, source, code, message)
            }
        }
    }

    companion object {
        const val ERROR_CODE = 0
    }
}
