package app.http

/**
 * Base for requests without parameters, extra URL values or extra headers.
 */
abstract class EmptyRequest : HttpRequest2 {
    /**
     * url() is final, but subclasses may still override headers() and query(). Each call builds a
     * new JsonMap.
     */
    final override fun url(): JsonMap = JsonMap(null)

    override fun headers(): JsonMap = JsonMap(null)

    override fun query(): JsonMap = JsonMap(null)
}
