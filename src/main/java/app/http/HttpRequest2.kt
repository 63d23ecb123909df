/*
 * Read-only view of an outgoing request's method, headers, encoding, path, query and URL.
 */
package app.http

interface HttpRequest2 {
    fun method(): Int
    fun headers(): JsonMap
    fun encoding(): Encoding
    fun path(): String
    fun query(): JsonMap
    fun url(): JsonMap
}
