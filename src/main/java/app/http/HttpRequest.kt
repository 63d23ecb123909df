package app.http

/**
 * HttpRequest holds the method, target path, parameters, extra URL values,
 * extra headers and encoding of a request.
 */
class HttpRequest(
    private val method: Int,
    private val targetPath: String,
    private val params: JsonMap,
    private val urlExtra: JsonMap,
    private val headersExtra: JsonMap,
    private val encoding: Encoding,
) : HttpRequest2 {
    /**
     * Each accessor returns its constructor argument as given; nothing is copied or merged.
     */
    override fun url(): JsonMap = urlExtra

    override fun path(): String = targetPath

    override fun headers(): JsonMap = headersExtra

    override fun query(): JsonMap = params

    override fun encoding(): Encoding = encoding

    override fun method(): Int = method
}
