/*
 * Turns an HttpRequest2 into an OkHttp Request against the client's base URL. The encoding picks
 * where the query goes. POST_JSON serialises it into a JSON body. DEFAULT puts it in the URL for
 * idempotent methods, or otherwise in a form body sorted by key. Path segments, URL parameters and
 * headers are then added, and the method is set last.
 */
package app.http

import java.util.TreeMap
import json.toMap
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import util.toDisplayString

class RequestBuilder(
    private val client: HttpClient,
    private val request: HttpRequest2,
) : () -> Request {
    override fun invoke(): Request {
        val jsonSerializer = client.jsonSerializer
        val requestEncoding = request.encoding
        val requestMethod = request.method
        val requestQuery = request.query
        val idempotentMethodsList = HttpMethods.idempotentMethods

        var imageRequestBody: RequestBody?
        var imageRequestQuery: Map<String, Any?> = emptyMap()

        when (requestEncoding.encoder) {
            Encoder.POST_JSON -> {
                val resultJson = jsonSerializer.serialize(requestQuery)
                // If serialisation fails, the error is only logged and the request is sent with an
                // empty JSON body.
                val json: String = if (resultJson.hasError) {
                    LoggerRegistry.DefaultLog.log("Error building JSON POST request body: ${resultJson.error!!.message}")
                    ""
                } else {
                    resultJson.value as String
                }

                imageRequestBody = json.toRequestBody("application/json".toMediaType())
            }

            Encoder.DEFAULT -> {
                val methodName = when (requestMethod) {
                    HttpMethod.GET -> "GET"
                    HttpMethod.POST -> "POST"
                }
                // Для идемпотентных методов параметры идут в строку запроса, иначе в тело формы
                if (methodName in idempotentMethodsList) {
                    imageRequestQuery = requestQuery.toMap() as Map<String, Any?>
                    // With no body, the query pairs are merged into the URL below.
                    imageRequestBody = null
                } else {
                    val formBuilder = FormBody.Builder()
                    // TreeMap sorts fields by key, so {b=1, a=2} is sent as a=2&b=1. Fields whose
                    // display string is null are skipped.
                    TreeMap(requestQuery.toMap() as Map<String, Any?>).forEach { (fieldKey, fieldValue) ->
                        fieldValue.toDisplayString()?.let { str ->
                            formBuilder.add(fieldKey, str)
                        }
                    }
                    imageRequestBody = formBuilder.build()
                }
            }
        }

        val urlProvider = client.urlProvider
        // The base URL must parse as an http or https URL, otherwise the !! throws a
        // NullPointerException.
        val urlBuilder = urlProvider.url.toHttpUrlOrNull()!!.newBuilder()

        val pathSegments = request.path
        // addPathSegments splits the path on '/' and encodes each segment.
        val apiUrlBuilderWithSegments = urlBuilder.addPathSegments(pathSegments)
        // On a shared key, the query entry overrides the URL parameter: urlParams {page=1} plus
        // query {page=2} gives page=2.
        val requestUrl = (request.urlParams.toMap() as Map<String, Any?>) + imageRequestQuery

        requestUrl.forEach { (queryKey, queryValue) ->
            queryValue.toDisplayString()?.let { str ->
                apiUrlBuilderWithSegments.addQueryParameter(queryKey, str)
            }
        }

        val builder = Request.Builder()
        builder.url(apiUrlBuilderWithSegments.build())
        builder.addHeader("Connection", "keep-alive")
        // Content-Type comes from the body's media type, so it is set only when a body exists.
        imageRequestBody?.let { requestContentType ->
            builder.addHeader("Content-Type", requestContentType.contentType().toString())
        }

        val analystDeviceInfo = request.headers.toMap() as Map<String, Any?>
        // header() replaces earlier values of the same name, so request headers override the
        // Connection and Content-Type set above.
        analystDeviceInfo.forEach { (headerName, headerValue) ->
            headerValue.toDisplayString()?.let { str ->
                builder.header(headerName, str)
            }
        }

        val methodName = when (request.method) {
            HttpMethod.GET -> "GET"
            HttpMethod.POST -> "POST"
        }
        // OkHttp throws if GET has a body or POST has none, so the encoder and method must be
        // paired to match.
        builder.method(methodName, imageRequestBody)
        return builder.build()
    }
}
