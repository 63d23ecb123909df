/*
 * Completes a 3DS step by POSTing the MD and PaRes values as a JSON body to the caller-supplied
 * termUrl. The reply's success flag, error type and message are stored in read-only properties,
 * which are meaningful only after parseResponse has run.
 */
package ru.dalmenix.search2.client.commands

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.data.CloudsPaymentErrorType
import org.quanotro.utils.safejson.SafeJsonObject

class Post3DSCommand(
    private val termUrl: String,
    private val md: String,
    private val paRes: String
) : TaborCommand {
    /**
     * Before parsing these hold false, Generic and null.
     */
    var isSuccess = false
        private set
    var errorType: CloudsPaymentErrorType = CloudsPaymentErrorType.Generic
        private set
    var message: String? = null
        private set

    override fun makeRequest(): TaborHttpRequest {
        // Built directly rather than through the factory, because the target is the full termUrl
        // given by the caller.
        val request = TaborHttpRequest()
        request.setMethod("POST")
        request.setUrl(termUrl)
        val json = SafeJsonObject()
        json.setString("MD", md)
        json.setString("PaRes", paRes)
        request.setBody(json.toBytes())
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val json = SafeJsonObject(response.body)
        isSuccess = json.getBoolean("success")
        // The error type is derived from the whole reply object, not from one key read here.
        errorType = CloudsPaymentErrorType.fromResponse(json)
        message = json.getString("message")
    }
}
