/*
 * Adapts OkHttp call results to an ExecutorCallback. Transport failures and body read errors
 * become ErrorNetworkException through onError. Any received response, whatever its status, is
 * turned into an HttpResponse with flattened headers and the raw body bytes, and is passed to
 * onSuccess.
 */
package app.http

import content.BodyContent
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import text.DefaultCharset

// Коллбек после запроса
class ResponseCallback(val listener: ExecutorCallback<HttpResponse2>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        val exception = NetworkException.ErrorNetworkException("Error communicating with the server: $e")
        listener.onError(exception)
    }

    override fun onResponse(call: Call, response: Response) {
        val listener = this.listener
        val charset: Charset

        val array = try {
            // Uses the charset from the Content-Type header, or the default charset when it names
            // none or there is no body.
            charset = response.body?.contentType()?.charset(DefaultCharset.charset) ?: DefaultCharset.charset
            // Reads the whole body into memory; a read IOException reports an error and ends the
            // callback without calling onSuccess.
            response.body?.bytes()
        } catch (exception: IOException) {
            listener.onError(NetworkException.ErrorNetworkException("Error obtaining response body string"))
            return
        }

        val headers = response.headers.toMultimap()
        // Repeated headers are joined with ", ", so two Set-Cookie values a and b become "a, b".
        val variableName = headers.mapValues { it.value.joinToString(", ") }
        val status = response.code
        val unmodifiableList = LinkedHashMap(variableName)
        val isSuccessful = response.isSuccessful

        val requestBody = if (null != array) {
            BodyContent(
                charset,
                ByteData(array),
            )
        } else {
            null
        }

        // Non-2xx statuses also arrive here with isSuccessful false, so listeners must check it
        // themselves.
        listener.onSuccess(
            HttpResponse(
                status,
                unmodifiableList,
                isSuccessful,
                requestBody,
            ),
        )
    }
}
